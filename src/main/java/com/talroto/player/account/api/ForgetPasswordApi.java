/*
 * Posts mobile, the new password and the verification code through PassportRequest, which reports
 * the parsed RequestForgetSuccessBean, the server's error_msg or a failure message to the
 * callback.
 */
package com.talroto.player.account.api;

import com.talroto.player.account.callback.ForgetPasswordCallback;
import com.talroto.player.model.RequestForgetSuccessBean;
import com.talroto.player.util.ApiUrls;

import java.util.HashMap;

/**
 * Sets a new password for a phone number, proved by the verification code sent to it.
 */
public class ForgetPasswordApi {

    public void forgetPassword(String mobile, String password, String code, ForgetPasswordCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("password", password);
        form.put("code", code);
        PassportRequest.post(ApiUrls.USER_FORGET_PASSWORD, form, RequestForgetSuccessBean.class, callback);
    }
}
