/*
 * Routes the result of a third-party login request back through the OtherLoginListener that
 * created it. Success hands the token bean to the owner's LoginManager to load the session; errors
 * and failures go straight to the owner's LoginCallback.
 */
package com.talroto.player.account;

import com.talroto.player.account.callback.LoginResultCallback;
import com.talroto.player.model.RequestLoginSuccessBean;

class DelegatingLoginCallback implements LoginResultCallback {
    final OtherLoginListener owner;

    DelegatingLoginCallback(OtherLoginListener otherLoginListener) {
        this.owner = otherLoginListener;
    }

    @Override
    public void onSuccess(RequestLoginSuccessBean successBean) {
        this.owner.manager.saveSession(successBean, this.owner.callback);
    }

    @Override
    public void onError(String message) {
        this.owner.callback.onError(message);
    }

    @Override
    public void onFailure(String failedMessage) {
        this.owner.callback.onFailure(failedMessage);
    }
}
