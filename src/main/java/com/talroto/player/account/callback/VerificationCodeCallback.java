package com.talroto.player.account.callback;

import com.talroto.player.model.RequestVerificationCodeSuccessBean;

/**
 * Outcome of a verification-code request.
 */
public interface VerificationCodeCallback extends AccountCallback<RequestVerificationCodeSuccessBean> {
}
