// Stand-in for the Weibo SDK 4.x WbAuthListener, written from its callers (WeiboLogin).
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
