/*
 * Two static flags, updated from AppContextHolder's onActivityCreated callback, answer isKilled.
 */
package com.android.utilslibrary;

import android.os.Bundle;

/**
 * Tells whether the system killed the process and then recreated it straight into a restored
 * activity (the first activity of the process came with saved state).
 */
public final class ProcessUtils {

    private static boolean anyActivityCreated;
    private static boolean killed;

    private ProcessUtils() {
    }

    static void onActivityCreated(Bundle savedInstanceState) {
        if (!anyActivityCreated) {
            // Example: a first activity created with a saved Bundle sets killed to true; a later
            // creation with saved state leaves it true, and one without clears it.
            killed = savedInstanceState != null;
        } else if (savedInstanceState == null) {
            // A fresh launch (the splash started again after the kill) ends the restored state.
            killed = false;
        }
        anyActivityCreated = true;
    }

    public static boolean isKilled() {
        return killed;
    }
}
