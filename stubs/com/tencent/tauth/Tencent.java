// Stand-in for the QQ open SDK's Tencent entry point, written from its callers (QqLogin).
// There is no QQ client here: login succeeds only when an account was set on this stand-in
// (setAccount, called by a test or by the caller itself); then it answers as the SDK does, with
// {ret, openid, access_token, expires_in}. Without an account the listener hears onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    static final String EXTRA_RESPONSE = "key_response";
    private static final long EXPIRES_IN = 7776000L;

    private static String accountOpenId;
    private static JSONObject accountProfile;
    private static String issuedToken;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Stand-in only: the QQ account signed in on the device (null openId signs out). */
    public static synchronized void setAccount(String openId, String nickname, String avatarUrl) {
        accountOpenId = openId;
        issuedToken = null;
        accountProfile = new JSONObject();
        try {
            accountProfile.put("ret", 0).put("nickname", nickname).put("figureurl_qq_2", avatarUrl)
                    .put("gender", "").put("province", "").put("city", "").put("vip", "0").put("level", "0")
                    .put("is_yellow_vip", "0").put("is_yellow_year_vip", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The profile of the account the token belongs to, or null for a token this stand-in never issued. */
    public static synchronized JSONObject profileFor(QQToken qqToken) {
        if (accountOpenId == null || issuedToken == null || !qqToken.isSessionValid()
                || !issuedToken.equals(qqToken.getAccessToken()) || !accountOpenId.equals(qqToken.getOpenId())) {
            return null;
        }
        return accountProfile;
    }

    /**
     * This answers at once, before login returns and without opening QQ or a web page, so no
     * activity result ever arrives; the SDK starts the login and delivers the answer through
     * onActivityResultData. The activity and scope are ignored, and this returns nothing where the
     * SDK's login returns an int.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = authorize();
        if (response == null) {
            listener.onError(new UiError(-6, "QQ client not installed or no QQ account signed in", null));
        } else {
            listener.onComplete(response);
        }
    }

    private static synchronized JSONObject authorize() {
        if (accountOpenId == null) {
            return null;
        }
        issuedToken = UUID.randomUUID().toString().replace("-", "");
        try {
            return new JSONObject().put("ret", 0).put("openid", accountOpenId)
                    .put("access_token", issuedToken).put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a login answer that came back as an activity result to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_RESPONSE) == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(EXTRA_RESPONSE)));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
        return true;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }
}
