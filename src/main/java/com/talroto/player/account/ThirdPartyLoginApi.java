/*
 * Builds the third-party login form and hands it to PassportRequest, which posts it to the
 * passport host and reports the parsed login bean, the server's error_msg or a failure to the
 * given callback. The class keeps no state besides its single instance.
 */
package com.talroto.player.account;

import com.talroto.player.account.api.PassportRequest;
import com.talroto.player.account.callback.LoginResultCallback;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.util.ApiUrls;

import java.util.HashMap;

/**
 * Exchanges a QQ or Weibo identity (open id, name, avatar and the platform's token) for an app
 * access token. oauth_type carries the platform number.
 */
public class ThirdPartyLoginApi {
    private static ThirdPartyLoginApi instance;

    private ThirdPartyLoginApi() {
    }

    /**
     * Synchronized on the class, so two threads calling at the same time for the first time cannot
     * each create an instance.
     */
    public static synchronized ThirdPartyLoginApi getInstance() {
        if (instance == null) {
            instance = new ThirdPartyLoginApi();
        }
        return instance;
    }

    public void login(int plat, String openId, String userName, String platformToken, String avatar, LoginResultCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("oauth_type", String.valueOf(plat));
        form.put("open_id", openId);
        form.put("user_name", userName);
        // Whatever platform plat names, its token goes under qq_token. A null token or avatar is
        // sent as an empty string, while openId and userName are put in as given, with no default.
        form.put("qq_token", platformToken == null ? "" : platformToken);
        form.put("avatar", avatar == null ? "" : avatar);
        PassportRequest.post(ApiUrls.USER_QQ_OAUTH_LOGIN, form, RequestLoginSuccessBean.class, callback);
    }
}
