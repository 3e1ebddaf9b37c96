/*
 * Receives PhotoUploader results for the edit-profile presenter and writes into its shared fields.
 * Each outcome does nothing unless the presenter still has a view; otherwise it first dismisses
 * the loading dialog. On success the type chooses which flag to set and which user field to
 * update, using the value kept in firstPhotoPath or secondPhotoPath.
 */
package com.talroto.player.login.edituserinfo;

import com.talroto.player.login.UserManager;

class PhotoUploadListener implements UploadCallback {
    final EditUserInfoPresenter presenter;

    PhotoUploadListener(EditUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String msg) {
        if (presenter.getView() != null) {
            if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
                presenter.loadingDialog.dismiss();
            }
            // Marks that an upload failed, so handleBack dismisses loading instead of closing.
            presenter.photoUploaded = true;
            presenter.getView().showToast(msg);
        }
    }

    @Override
    public void onSuccess(int type, String msg) {
        if (presenter.getView() != null) {
            if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
                presenter.loadingDialog.dismiss();
            }
            if (type == EditUserInfoPresenter.TYPE_AVATAR) {
                presenter.firstUploaded = true;
            } else {
                presenter.secondUploaded = true;
            }
            UserManager.UserBuilder currentUser = UserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                if (type == EditUserInfoPresenter.TYPE_AVATAR) {
                    currentUser.setUserIcon(presenter.firstPhotoPath);
                } else {
                    currentUser.setUserName(presenter.secondPhotoPath);
                }
            }
            presenter.getView().showUploadError(msg);
        }
    }
}
