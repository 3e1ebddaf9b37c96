/*
 * Writes a message to Logcat at debug level only when BuildConfig.DEBUG is true; String.valueOf
 * turns a null message into the text "null" instead of failing.
 */
package com.talroto.player.util;

import android.util.Log;

import com.talroto.player.BuildConfig;

/**
 * Debug log: writes only in debug builds.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
