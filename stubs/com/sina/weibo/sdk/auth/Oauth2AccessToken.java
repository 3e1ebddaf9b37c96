// Stand-in for the Weibo SDK 4.x Oauth2AccessToken, written from its callers (WeiboLogin, WeiboUsersApi, AccessTokenKeeper).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String uid;
    private final String token;
    private final long expiresTime;

    /**
     * Expiry here is absolute milliseconds; the Weibo SDK constructor takes seconds-to-expiry.
     */
    public Oauth2AccessToken(String uid, String token, long expiresTime) {
        this.uid = uid;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
