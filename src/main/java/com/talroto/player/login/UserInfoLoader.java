/*
 * Fetches the profile for a login token with a GET to a fixed passport service, handing the reply
 * to UserInfoCallback, which reports to the given LoginCallback.
 */
package com.talroto.player.login;

import android.text.TextUtils;

import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.model.UserSuccessInfo;
import com.talroto.player.network.retrofit.RetrofitRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserInfoLoader {

    private RetrofitRequest client;

    public UserInfoLoader() {
        client = new RetrofitRequest("https://passport.appservice.example/");
    }

    public void loadUserInfo(final RequestLoginSuccessBean bean, LoginCallback callback) {
        // An empty token returns without calling the callback at all, so the caller gets no result
        // in that case.
        if (TextUtils.isEmpty(bean.access_token) || client == null) {
            return;
        }
        String encodeToken = "";
        try {
            // Encoding keeps the token intact inside the query, e.g. "a+b/c=" becomes
            // "a%2Bb%2Fc%3D".
            encodeToken = URLEncoder.encode(bean.access_token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Signing is off but encodeUrl stays true, so execute() still passes this path through
        // buildRequestUrl with signing false.
        client.signParams(false)
                .url(String.format("v2/user/getUserInfo?access_token=%s", encodeToken));
        client.responseType(UserSuccessInfo.class)
                .execute(new UserInfoCallback(this, bean, callback));
    }
}
