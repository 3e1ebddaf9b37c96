/*
 * Filled in by ChangePhoneApi from the generic passport outcome, with the reply body dropped.
 */
package com.talroto.player.account.callback;

/**
 * Outcome of binding or changing the phone number; success carries nothing.
 */
public interface ChangePhoneCallback {
    void onSuccess();

    void onError(String message);

    void onFailure(String message);
}
