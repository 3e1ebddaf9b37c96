/*
 * Reports a login change back to the loaded web page by calling its loginCallback JavaScript
 * function with a JSON result.
 */
package com.talroto.player.common.activity;

import org.json.JSONObject;

import com.talroto.player.login.UserManager;

class LoginResultListener implements UserManager.UserChangeListener {

    final DetailWebPresenter presenter;

    LoginResultListener(DetailWebPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onLoginChanged(UserManager.UserBuilder userBuilder) {
        String errorMsg = "";
        JSONObject jsonObject = new JSONObject();
        if (userBuilder != null) {
            errorMsg = "";
            userBuilder.getUserToken();
        } else {
            errorMsg = "登录失败";
        }
        try {
            // Code 0 with the user's token means success. A null builder gives code 1, an empty
            // token and the failure message.
            jsonObject.put("code", userBuilder != null ? 0 : 1);
            jsonObject.put("access_token", userBuilder != null ? userBuilder.getUserToken() : "");
            jsonObject.put("error_msg", errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON goes inside single quotes as one string argument, so the page receives text it
        // must parse.
        String url = "javascript:" + "loginCallback('" + jsonObject.toString() + "')";
        presenter.webView.loadUrl(url);
    }
}
