/*
 * Posts the new phone number and its verification code through PassportRequest and turns the
 * generic passport outcome into the three ChangePhoneCallback calls.
 */
package com.talroto.player.account.api;

import com.google.gson.JsonObject;
import com.talroto.player.account.callback.AccountCallback;
import com.talroto.player.account.callback.ChangePhoneCallback;
import com.talroto.player.util.ApiUrls;

import java.util.HashMap;

/**
 * Binds (or changes) the logged-in user's phone number, proved by the code sent to it. The user is
 * the one whose access_token the request carries.
 */
public class ChangePhoneApi {

    public void changePhone(String mobile, String code, final ChangePhoneCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("code", code);
        // The reply is read as a plain JsonObject because none of its content is used. A success
        // (error_code 0) becomes a bare onSuccess, and server errors and transport failures are
        // passed on with their messages unchanged.
        PassportRequest.post(ApiUrls.USER_CHANGE_PHONE, form, JsonObject.class, new AccountCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }
}
