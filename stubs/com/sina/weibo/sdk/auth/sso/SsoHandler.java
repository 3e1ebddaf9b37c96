// Stand-in for the Weibo SDK 4.x SsoHandler, written from its callers (WeiboLogin).
// authorize() grants a token only for the account set on the WbSdk stand-in and only after install();
// otherwise the listener hears onFailure. A grant still waiting is handed over by authorizeCallBack.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import java.util.UUID;

public class SsoHandler {
    private static final long EXPIRES_IN_MILLIS = 30L * 24 * 3600 * 1000;
    private static String issuedToken;
    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * This answers at once, on the caller's thread and before authorize returns, without opening
     * any Weibo app or web page; the SDK answers only after the activity result is passed to
     * authorizeCallBack.
     */
    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        authorizeCallBack(0, Activity.RESULT_OK, null);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        WbAuthListener waiting = listener;
        listener = null;
        if (waiting == null) {
            return;
        }
        String uid = WbSdk.getAccountUid();
        if (resultCode != Activity.RESULT_OK) {
            waiting.cancel();
        } else if (WbSdk.getAuthInfo() == null) {
            waiting.onFailure(new WbConnectErrorMessage("-1", "WbSdk not installed"));
        } else if (uid == null) {
            waiting.onFailure(new WbConnectErrorMessage("-2", "Weibo client not installed or no Weibo account signed in"));
        } else {
            issuedToken = UUID.randomUUID().toString().replace("-", "");
            waiting.onSuccess(new Oauth2AccessToken(uid, issuedToken, System.currentTimeMillis() + EXPIRES_IN_MILLIS));
        }
    }

    /** True for a token this stand-in granted. */
    public static boolean isIssued(String token) {
        return token != null && token.equals(issuedToken);
    }
}
