/*
 * Reports the result of a verification-code request as a toast: a fixed success message, or the
 * error or failure text from the request. Unlike RegisterCallback, it never touches a loading
 * dialog, the countdown or the button.
 */
package com.talroto.player.login.registerfragments;


import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.model.RequestVerificationCodeSuccessBean;
import com.wanme.R;

class VerificationCallback implements com.talroto.player.account.callback.VerificationCodeCallback {

    final
    RegisterPresenter presenter;

    VerificationCallback(RegisterPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(RequestVerificationCodeSuccessBean requestVerificationCodeSuccessBean) {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.get_verification_tips), AnimatedToastUtils.TYPE_RIGHT);
    }

    @Override
    public void onError(String msg) {
        // The text is posted as given, with no fallback for an empty message.
        AnimatedToastUtils.postToast(msg, AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void onFailure(String reason) {
        AnimatedToastUtils.postToast(reason, AnimatedToastUtils.TYPE_ERROR);
    }
}
