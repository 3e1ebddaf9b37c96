package com.talroto.player.account.callback;

import com.talroto.player.model.RequestForgetSuccessBean;

/**
 * Outcome of a password reset.
 */
public interface ForgetPasswordCallback extends AccountCallback<RequestForgetSuccessBean> {
}
