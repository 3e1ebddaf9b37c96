/*
 * Posts the phone number and password through PassportRequest. On error_code 0 the reply is parsed
 * into RequestLoginSuccessBean for the callback; otherwise the callback gets the server's
 * error_msg or a failure message.
 */
package com.talroto.player.account.api;

import com.talroto.player.account.callback.LoginResultCallback;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.util.ApiUrls;

import java.util.HashMap;

/**
 * Password login: the phone number and password are exchanged for an access token.
 */
public class LoginApi {

    public void login(String mobile, String password, LoginResultCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("password", password);
        PassportRequest.post(ApiUrls.USER_LOGIN, form, RequestLoginSuccessBean.class, callback);
    }
}
