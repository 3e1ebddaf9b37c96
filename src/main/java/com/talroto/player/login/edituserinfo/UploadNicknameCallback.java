/*
 * Turns the change-nickname response into an UploadCallback call. It reports success, with the
 * request type, only when error_code is "0".
 */
package com.talroto.player.login.edituserinfo;

import com.talroto.player.model.UploadInfo;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class UploadNicknameCallback implements ResponseCallback<UploadInfo> {
    final PhotoUploader presenter;

    final UploadCallback callback;

    final int position;

    UploadNicknameCallback(PhotoUploader presenter, UploadCallback callback, int position) {
        this.presenter = presenter;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onSuccess(Call<String> call, UploadInfo result) {
        if (result == null || !"0".equals(result.error_code)) {
            // If the server refuses, its own error_msg is passed on; a null body passes null.
            callback.onError(result == null ? null : result.error_msg);
        } else {
            callback.onSuccess(position, "上传昵称成功！");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failures pass the throwable's message.
        callback.onError(t.getMessage());
    }
}
