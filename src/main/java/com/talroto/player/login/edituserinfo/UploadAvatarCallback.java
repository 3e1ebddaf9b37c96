/*
 * Turns the change-avatar response into an UploadCallback call. It reports success, with the
 * request type, only when a body arrives with error_code "0".
 */
package com.talroto.player.login.edituserinfo;

import com.talroto.player.model.UploadInfo;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class UploadAvatarCallback implements ResponseCallback<UploadInfo> {
    final PhotoUploader presenter;

    final UploadCallback callback;

    /**
     * The upload type given to upload, passed back unchanged in onSuccess.
     */
    final int position;

    UploadAvatarCallback(PhotoUploader presenter, UploadCallback callback, int position) {
        this.presenter = presenter;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onSuccess(Call<String> call, UploadInfo result) {
        // A null body or any other code, for example "1", produces the fixed failure text.
        if (result == null || !"0".equals(result.error_code)) {
            callback.onError("上传头像失败！");
        } else {
            callback.onSuccess(position, "上传头像成功！");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport or parsing failures pass the throwable's message, which may be null.
        callback.onError(t.getMessage());
    }
}
