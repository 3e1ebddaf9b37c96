package com.talroto.player.login.edituserinfo;

/**
 * 上传头像或昵称
 */
public interface PhotoUploadApi {
    /**
     * 上传头像或昵称的api
     *
     * @param filePath 头像图片的路径或昵称
     * @param type     上传的类型，是头像还是昵称
     * @param listener 上传回调的接口
     */
    void upload(String userId, String filePath, int type, UploadCallback listener);
}
