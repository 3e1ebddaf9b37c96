package com.talroto.player.account.callback;

import com.talroto.player.model.RequestRegisterSuccessBean;

/**
 * Outcome of a registration.
 */
public interface RegisterCallback extends AccountCallback<RequestRegisterSuccessBean> {
}
