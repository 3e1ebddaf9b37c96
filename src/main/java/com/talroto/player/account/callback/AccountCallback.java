/*
 * Implemented by the per-request callback interfaces and called by PassportRequest once it has
 * sorted the reply into one of the three outcomes.
 */
package com.talroto.player.account.callback;

/**
 * Outcome of a passport request: success with the parsed reply (error_code 0), an error the server
 * reported (its error_msg), or a failure to get an answer at all.
 */
public interface AccountCallback<T> {
    void onSuccess(T result);

    void onError(String message);

    void onFailure(String message);
}
