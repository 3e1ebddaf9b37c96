/*
 * Posts the phone number and the purpose string through PassportRequest. type is sent unchanged,
 * so any value reaches the server as it is, and the callback gets the parsed bean, the error_msg
 * or a failure message.
 */
package com.talroto.player.account.api;

import com.talroto.player.account.callback.VerificationCodeCallback;
import com.talroto.player.model.RequestVerificationCodeSuccessBean;
import com.talroto.player.util.ApiUrls;

import java.util.HashMap;

/**
 * Asks the server to send a verification code to a phone number for one purpose: "register",
 * "forget" or "chphone".
 */
public class VerificationCodeApi {

    public void requestVerificationCode(String mobile, String type, VerificationCodeCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("type", type);
        PassportRequest.post(ApiUrls.USER_CREATE_VERIFY, form, RequestVerificationCodeSuccessBean.class, callback);
    }
}
