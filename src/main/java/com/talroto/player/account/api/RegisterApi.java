package com.talroto.player.account.api;

import com.talroto.player.account.callback.RegisterCallback;
import com.talroto.player.model.RequestRegisterSuccessBean;
import com.talroto.player.util.ApiUrls;

import java.util.HashMap;

/**
 * Registers a phone number with the verification code sent to it and a password (given twice), or
 * logs in with a third-party identity.
 */
public class RegisterApi {

    public void register(String mobile, String code, String password, String rePassword, RegisterCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("code", code);
        form.put("password", password);
        form.put("repassword", rePassword);
        PassportRequest.post(ApiUrls.USER_REGISTER, form, RequestRegisterSuccessBean.class, callback);
    }

    /**
     * Logs in with a QQ or Weibo identity; oauth_type carries the platform number.
     */
    public void openLogin(String userName, String headUrl, String oauthType, String openId, RegisterCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("oauth_type", oauthType);
        form.put("open_id", openId);
        form.put("user_name", userName);
        form.put("avatar", headUrl);
        PassportRequest.post(ApiUrls.USER_QQ_OAUTH_LOGIN, form, RequestRegisterSuccessBean.class, callback);
    }
}
