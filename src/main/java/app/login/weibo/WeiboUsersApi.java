/*
 * fetchUser sends a GET to users/show with the app key, the uid and the token of the given
 * Oauth2AccessToken, and returns at once; AsyncWeiboRunner reports the reply or the error to the
 * RequestListener.
 */
package app.login.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * The Weibo open API's users/show call: the profile of one user, read with the login's token.
 */
public class WeiboUsersApi {
    private static final String USERS_SHOW_URL = "https://api.weibo.com/2/users/show.json";
    private final Context context;
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public WeiboUsersApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void fetchUser(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("uid", uid);
        // accessToken must be non-null, or this line throws before any request is sent.
        params.put("access_token", accessToken.getToken());
        new AsyncWeiboRunner(context).requestAsync(USERS_SHOW_URL, params, "GET", listener);
    }
}
