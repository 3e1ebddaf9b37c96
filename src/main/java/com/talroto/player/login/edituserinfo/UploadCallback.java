/*
 * Receives the result of a profile upload: the type and a message on success, or a message on
 * error.
 */
package com.talroto.player.login.edituserinfo;

/**
 * 描述 :用于控制上传操作的监听
 */

public interface UploadCallback {
    void onSuccess(int type, String message);

    void onError(String message);
}
