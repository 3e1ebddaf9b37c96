/*
 * Reports the outcome of a verification-code request with a toast only: a fixed tip string on
 * success and the returned message on error or failure. It does not touch the countdown, which the
 * presenter already started when the request was sent.
 */
package com.talroto.player.login.boundphone;

import com.talroto.player.account.callback.VerificationCodeCallback;
import com.talroto.player.model.RequestVerificationCodeSuccessBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

class RequestCodeCallback implements VerificationCodeCallback {

    final BoundPhonePresenter presenter;

    RequestCodeCallback(BoundPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RequestVerificationCodeSuccessBean responseBean) {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.get_verification_tips), AnimatedToastUtils.TYPE_RIGHT);
    }

    @Override
    public void onError(String errorMessages) {
        AnimatedToastUtils.postToast(errorMessages, AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void onFailure(String errorMessages) {
        AnimatedToastUtils.postToast(errorMessages, AnimatedToastUtils.TYPE_ERROR);
    }
}
