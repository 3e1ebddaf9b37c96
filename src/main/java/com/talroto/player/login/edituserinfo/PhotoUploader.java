/*
 * Sends profile changes to a remote server through a RetrofitRequest client. upload chooses by
 * type: type 1 posts the new avatar URL to the change-avatar path, and any other type posts the
 * new name to the change-nickname path. Each request's response goes to a callback object that
 * reports to the given UploadCallback. No request is made and the callback is never called when
 * the old value is empty, or, for an avatar, when the new URL is empty.
 */
package com.talroto.player.login.edituserinfo;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.model.UploadInfo;
import com.talroto.player.network.retrofit.RetrofitRequest;

import java.util.HashMap;

public class PhotoUploader implements PhotoUploadApi {

    private RetrofitRequest httpClient;

    {
        // One client is shared by both kinds of request; each call sets its own params, response
        // type and path on it.
        httpClient = new RetrofitRequest<>("http://passport.example/");
    }

    /**
     * 上传头像到服务器
     */
    private void uploadAvatar(String oldAvatarUrl, String avatarUrl, final int type, final UploadCallback callback) {
        if (StringUtil.isEmpty(oldAvatarUrl) || StringUtil.isEmpty(avatarUrl)) {
            return;
        }
        HashMap<String, String> requestParams = new HashMap<>();
        // Only the new URL is sent; the old value only decides whether the request is made.
        requestParams.put("avatar", avatarUrl);
        httpClient.params(requestParams).responseType(UploadInfo.class).url("/v2/user/changeAvatar?").execute(new UploadAvatarCallback(this, callback, type));
    }

    /**
     * 上传昵称到服务器
     */
    private void updateNickname(String oldNickName, String contents, final int type, final UploadCallback callback) {
        if (StringUtil.isEmpty(oldNickName)) {
            return;
        }
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user_name", contents);
        httpClient.params(requestParams).responseType(UploadInfo.class).url("/v2/user/changeNickName?").execute(new UploadNicknameCallback(this, callback, type));
    }

    @Override
    public void upload(String oldContents, String contents, final int type, final UploadCallback callback) {
        if (StringUtil.isEmpty(oldContents)) {
            return;
        }
        if (type == 1) {
            uploadAvatar(oldContents, contents, type, callback);
        } else {
            updateNickname(oldContents, contents, type, callback);
        }
    }
}
