/*
 * Receives social-login outcomes from SocialLoginHelper and turns them into session loading or
 * callback errors. Platform 3 delivers a token bean that goes straight to saveSession. Other
 * platforms' JSON is parsed into user details and exchanged through ThirdPartyLoginApi. That
 * exchange uses a DelegatingLoginCallback, which reads this listener's manager and callback.
 * Failure and cancel report through onError only when a callback was supplied.
 */
package com.talroto.player.account;

import android.text.TextUtils;

import com.android.login.library.listener.OtherLoginCallback;
import com.google.gson.Gson;
import com.talroto.player.login.LoginCallback;
import com.talroto.player.model.OtherLoginSuccessBean;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.util.LogUtils;

class OtherLoginListener implements OtherLoginCallback {

    final LoginManager manager;
    final LoginCallback callback;

    OtherLoginListener(LoginManager loginManager, LoginCallback callback) {
        this.manager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onOtherLoginSuccess(int plat, String json) {
        LogUtils.log("LoginManager", (Object) ("otherLogin onSuccess" + plat + "--" + json));
        // An empty or null JSON string is ignored, and nothing is called back.
        if (!TextUtils.isEmpty(json)) {
            // For plat 3 the JSON is already a login response and goes straight to saveSession. A
            // missing or empty access_token is reported through onError.
            if (plat == 3) {
                RequestLoginSuccessBean successBean = (RequestLoginSuccessBean) new Gson().fromJson(json, RequestLoginSuccessBean.class);
                if (successBean != null && !TextUtils.isEmpty(successBean.access_token)) {
                    this.manager.saveSession(successBean, this.callback);
                    return;
                }
                // Reached when parsing yields null or the token is empty; the raw JSON is passed
                // to onError.
                if (!this.manager.isNull(this.callback)) {
                    this.callback.onError(json);
                }
                return;
            }
            // The open_id, user_name, qq_token and avatar fields of this bean are forwarded
            // together with the platform number.
            OtherLoginSuccessBean otherLoginSuccessBean = (OtherLoginSuccessBean) new Gson().fromJson(json, OtherLoginSuccessBean.class);
            // The ThirdPartyLoginApi singleton is cached on the manager and reused by later social
            // logins.
            if (this.manager.thirdPartyLogin == null) {
                this.manager.thirdPartyLogin = ThirdPartyLoginApi.getInstance();
            }
            this.manager.thirdPartyLogin.login(plat, otherLoginSuccessBean.open_id, otherLoginSuccessBean.user_name, otherLoginSuccessBean.qq_token, otherLoginSuccessBean.avatar, new DelegatingLoginCallback(this));
        }
    }

    @Override
    public void onOtherLoginFailed(int plat, String json) {
        LogUtils.log("LoginManager", (Object) ("otherLogin onFailed" + plat + json + "--" + this.manager.isNull(this.callback)));
        if (!this.manager.isNull(this.callback)) {
            this.callback.onError(json);
        }
    }

    @Override
    public void onCancel() {
        LogUtils.log("LoginManager", (Object) "otherLogin onCancel");
        if (!this.manager.isNull(this.callback)) {
            // A cancel is reported as an error with a fixed message, not through a separate
            // callback.
            this.callback.onError("取消登录");
        }
    }
}
