/*
 * Turns the result of a verification-code request into an animated toast. Success shows a fixed
 * string resource in the right-type style, while error and failure show the message they received
 * in the error style. Nothing else changes state.
 */
package com.talroto.player.login.findbackpasswordfragments;

import com.talroto.player.account.callback.VerificationCodeCallback;
import com.talroto.player.model.RequestVerificationCodeSuccessBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

// 获取验证码回调
class VerificationCodeResultHandler implements VerificationCodeCallback {
    final FindPasswordPresenter presenter;

    VerificationCodeResultHandler(FindPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RequestVerificationCodeSuccessBean result) {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.get_verification_tips), AnimatedToastUtils.TYPE_RIGHT);
    }

    @Override
    public void onError(String error) {
        AnimatedToastUtils.postToast(error, AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void onFailure(String msg) {
        AnimatedToastUtils.postToast(msg, AnimatedToastUtils.TYPE_ERROR);
    }
}
