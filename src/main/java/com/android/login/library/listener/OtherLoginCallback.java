/*
 * Callback with three outcomes of a third-party login; success and failure also carry the platform
 * number.
 */
package com.android.login.library.listener;

/**
 * Result of a third-party login: the platform number and the platform's JSON (or error text).
 */
public interface OtherLoginCallback {
    void onOtherLoginSuccess(int plat, String json);

    void onOtherLoginFailed(int plat, String msg);

    void onCancel();
}
