/*
 * An Activity that WeChat starts with its result: onCreate and onNewIntent pass the intent to the
 * IWXAPI, which calls back onReq or onResp. The activity finishes on every path, including when
 * the intent is not one the API handles. onResp reads the pending callback from SocialLoginHelper,
 * and for a successful SendAuth response posts the code to the passport server. finish() runs as
 * soon as post returns, so the server's reply is handled only by the LoginResultCallback.
 */
package com.wanme.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.login.library.listener.OtherLoginCallback;
import com.google.gson.Gson;
import com.talroto.player.account.api.PassportRequest;
import com.talroto.player.account.callback.LoginResultCallback;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.config.Config;
import social.login.sdk.core.SocialLoginHelper;
import social.login.sdk.core.platform.Platform;

/**
 * Receives WeChat's answer to the login request that WeChatLogin sent. An authorisation code is
 * exchanged with the passport server for an app login reply, which goes to the waiting login
 * callback as platform 3; a refusal or cancel is reported to it as well.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Relative path passed to PassportRequest.post; the trailing question mark is part of the
     * string.
     */
    static final String WECHAT_LOGIN_PATH = "v2/user/WxOauthLogin?";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The callback is read once and captured as final, so the server reply goes to the
        // callback that was waiting when this response arrived.
        final OtherLoginCallback callback = SocialLoginHelper.getInstance().callback;
        // With no callback, or for a response that is not a login response, nothing is reported,
        // but the activity still finishes below.
        if (callback != null && resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                HashMap<String, String> form = new HashMap<>();
                // The one-time authorisation code is the only form field sent.
                form.put("code", ((SendAuth.Resp) resp).code);
                PassportRequest.post(WECHAT_LOGIN_PATH, form, RequestLoginSuccessBean.class, new LoginResultCallback() {
                    @Override
                    public void onSuccess(RequestLoginSuccessBean result) {
                        // Gson serialises the parsed reply back to JSON, because the callback
                        // takes a string.
                        callback.onOtherLoginSuccess(Platform.WECHAT, new Gson().toJson(result));
                    }

                    @Override
                    public void onError(String message) {
                        callback.onOtherLoginFailed(Platform.WECHAT, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onOtherLoginFailed(Platform.WECHAT, message);
                    }
                });
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // A user cancel is reported through onCancel, which takes no platform argument.
                callback.onCancel();
            } else {
                // Any other error code is reported as a failure carrying WeChat's own error text.
                callback.onOtherLoginFailed(Platform.WECHAT, resp.errStr);
            }
        }
        finish();
    }
}
