/*
 * Callbacks the edit-profile presenter and upload listener use to update the screen.
 */
package com.talroto.player.login.edituserinfo;

import com.zendalia.mvp.view.base.LecView;

/**
 * 类说明：编辑用户信息的View
 */

public interface EditUserInfoView extends LecView {
    void dismissLoading();

    void showToast(String msg);

    void clearInputs();

    void onRequestPhoto(String path);

    void onPhotoFailed(String msg);

    void showUploadError(String msg);
}
