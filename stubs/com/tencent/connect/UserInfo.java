// Stand-in for the QQ open SDK's UserInfo (the get_user_info call), written from its callers (QqLogin).
// It answers from the account set on the Tencent stand-in, for the token that stand-in issued.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * This answers before returning, on the caller's thread; the SDK sends a get_user_info request
     * and answers later.
     */
    public void getUserInfo(IUiListener listener) {
        JSONObject profile = Tencent.profileFor(token);
        if (profile == null) {
            listener.onError(new UiError(100016, "access token invalid", null));
        } else {
            listener.onComplete(profile);
        }
    }
}
