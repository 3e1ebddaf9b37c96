// Stand-in for the Weibo SDK 4.x net.AsyncWeiboRunner, written from its callers (WeiboUsersApi).
// Nothing goes to the Weibo servers: users/show.json is answered from the account set on the WbSdk
// stand-in, for a token that SsoHandler granted; anything else reports a WeiboException.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    /**
     * The listener is called before requestAsync returns, on the calling thread; the SDK sends the
     * request in the background and answers later.
     */
    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        if (!url.endsWith("/users/show.json") || !"GET".equals(httpMethod)) {
            listener.onWeiboException(new WeiboException("unsupported request " + httpMethod + " " + url));
            return;
        }
        if (!SsoHandler.isIssued(params.get("access_token"))) {
            listener.onWeiboException(new WeiboException("invalid_access_token"));
            return;
        }
        JSONObject user = WbSdk.getAccountUser(params.get("uid"));
        if (user == null) {
            listener.onWeiboException(new WeiboException("User does not exists!"));
        } else {
            listener.onComplete(user.toString());
        }
    }
}
