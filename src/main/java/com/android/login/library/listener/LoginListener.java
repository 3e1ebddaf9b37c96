/*
 * Callback with three outcomes of a share, each naming the platform involved.
 */
package com.android.login.library.listener;

/**
 * Result of a share through the share client, by platform name.
 */
public interface LoginListener {
    void onCancel(String platform);

    void onComplete(String platform);

    void onError(int code, String platform);
}
