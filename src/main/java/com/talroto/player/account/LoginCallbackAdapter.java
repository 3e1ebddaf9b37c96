/*
 * Adapts LoginApi's result callback for password login. Success goes through
 * LoginManager.saveSession, which loads user info before the caller hears anything. Errors and
 * failures pass unchanged to the caller's LoginCallback.
 */
package com.talroto.player.account;

import com.talroto.player.account.callback.LoginResultCallback;
import com.talroto.player.login.LoginCallback;
import com.talroto.player.model.RequestLoginSuccessBean;

class LoginCallbackAdapter implements LoginResultCallback {
    final LoginManager manager;
    final LoginCallback callback;

    LoginCallbackAdapter(LoginManager loginManager, LoginCallback callback) {
        this.manager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestLoginSuccessBean successBean) {
        this.manager.saveSession(successBean, this.callback);
    }

    @Override
    public void onError(String message) {
        this.callback.onError(message);
    }

    @Override
    public void onFailure(String failedMessage) {
        this.callback.onFailure(failedMessage);
    }
}
