package com.talroto.player.account.callback;

import com.talroto.player.model.RequestLoginSuccessBean;

/**
 * Outcome of a password or third-party login.
 */
public interface LoginResultCallback extends AccountCallback<RequestLoginSuccessBean> {
}
