/*
 * Receives UploadManager's results for an avatar photo upload on behalf of the presenter. Both
 * methods first close the presenter's loading dialog if it is showing. onComplete stores the first
 * uploaded path on the presenter and asks the presenter to upload it if it differs from the old
 * avatar URL. onStart logs an upload failure and reports it to the presenter's uploadListener.
 */
package com.talroto.player.login.edituserinfo;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.support.upload.UploadManager;
import com.talroto.player.util.LogUtils;

import java.util.ArrayList;

class UploadResultCallback implements UploadManager.UploadCallback {
    final EditUserInfoPresenter presenter;

    final String oldAvatarUrl;

    UploadResultCallback(EditUserInfoPresenter presenter, String oldAvatarUrl) {
        this.presenter = presenter;
        this.oldAvatarUrl = oldAvatarUrl;
    }

    @Override
    public void onComplete(ArrayList<String> uploadedPhotos) {
        if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
            presenter.loadingDialog.dismiss();
        }
        // With nothing uploaded it returns and leaves firstPhotoPath unchanged.
        if (uploadedPhotos == null || uploadedPhotos.isEmpty()) {
            return;
        }
        presenter.firstPhotoPath = uploadedPhotos.get(0);
        // A path equal to the old avatar URL means nothing changed, so no second request is made.
        if (StringUtil.equals(presenter.firstPhotoPath, oldAvatarUrl)) {
            return;
        }
        presenter.uploadFirstPhoto();
    }

    @Override
    public void onStart() {
        if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
            presenter.loadingDialog.dismiss();
        }
        // This handler reports an upload failure message through uploadListener.
        LogUtils.log("EditUserInfoFragmentPresenter", "上传失败!");
        presenter.uploadListener.onError("上传失败!");
    }
}
