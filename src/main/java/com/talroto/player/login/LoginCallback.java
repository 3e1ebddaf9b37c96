/*
 * Receives a user-info lookup's result, a request failure, or a server error.
 */
package com.talroto.player.login;

import com.talroto.player.model.UserSuccessInfo;

public interface LoginCallback {
    void onSuccess(UserSuccessInfo data);

    void onFailure(String message);

    void onError(String message);
}
