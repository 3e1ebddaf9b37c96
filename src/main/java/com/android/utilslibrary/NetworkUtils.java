/*
 * Reports whether the active network is connected and whether it is Wi-Fi, both from the
 * NetworkInfo that ConnectivityManager gives for the active network.
 */
package com.android.utilslibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity of the device.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service also yields null, so both checks then return false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
