// Stand-in for the Weibo SDK 4.x WbSdk, written from its callers (WeiboLogin).
// There is no Weibo client here: the account signed in on the "device" is whatever setAccount (called
// by a test or the caller itself) put here; without one, authorisation fails. install() keeps the app's AuthInfo.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WbSdk {
    private static AuthInfo authInfo;
    private static String accountUid;
    private static JSONObject accountUser;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    /** Stand-in only: the Weibo account signed in on the device (null uid signs out). */
    public static synchronized void setAccount(String uid, String screenName, String profileImageUrl) {
        accountUid = uid;
        accountUser = null;
        if (uid != null) {
            try {
                accountUser = new JSONObject().put("idstr", uid).put("screen_name", screenName).put("name", screenName)
                        .put("profile_image_url", profileImageUrl).put("avatar_large", profileImageUrl).put("gender", "n");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized String getAccountUid() {
        return accountUid;
    }

    /** The users/show answer for the signed-in account, or null when uid is not that account. */
    public static synchronized JSONObject getAccountUser(String uid) {
        return accountUid != null && accountUid.equals(uid) ? accountUser : null;
    }
}
