// Stand-in for the Umeng share SDK's UMShareAPI, written from its callers (MyApplication, DetailWebActivity).
// No share client exists here: a target can share only once an account was set on this stand-in
// (setAccount, called by a test); without one, ShareAction reports an error as the real SDK does when
// the target app is missing. A pending share waiting for an activity result is finished by onActivityResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, String> accounts = new EnumMap<>(SHARE_MEDIA.class);
    private ShareAction pending;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Stand-in only: the account signed in to the target's client app (null signs out). */
    public void setAccount(SHARE_MEDIA platform, String account) {
        if (account == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, account);
        }
    }

    String getAccount(SHARE_MEDIA platform) {
        return accounts.get(platform);
    }

    void setPending(ShareAction action) {
        pending = action;
    }

    /**
     * requestCode and data are ignored here: any result finishes the pending share, as success
     * only for RESULT_OK; the SDK routes the result by request code to the target's handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareAction action = pending;
        pending = null;
        if (action != null) {
            action.finish(resultCode == Activity.RESULT_OK);
        }
    }
}
