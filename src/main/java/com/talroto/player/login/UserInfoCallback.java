/*
 * Bridges the network reply for a user-info request to a LoginCallback. A zero error_code gets the
 * original login's token and expiry copied in before success is reported, other codes go to
 * onError, and transport failures go to onFailure with the throwable's message.
 */
package com.talroto.player.login;

import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.model.UserSuccessInfo;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class UserInfoCallback implements ResponseCallback<UserSuccessInfo> {

    final UserInfoLoader loader;
    final RequestLoginSuccessBean bean;
    final LoginCallback callback;

    UserInfoCallback(UserInfoLoader userLoader, RequestLoginSuccessBean responseBean, LoginCallback loginCallback) {
        loader = userLoader;
        bean = responseBean;
        callback = loginCallback;
    }

    @Override
    public void onSuccess(Call<String> call, UserSuccessInfo info) {
        // The token and expiry come from the login bean held since construction, not from this
        // reply.
        if (info.error_code == 0) {
            info.accessToken = bean.access_token;
            info.expire = bean.expire;
            callback.onSuccess(info);

        } else {
            callback.onError(info.error_msg);
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        callback.onFailure(t.getMessage());
    }
}
