// Stand-in for the Umeng analytics SDK's MobclickAgent, written from its callers in this app.
// Nothing leaves the process: page resumes/pauses and events are kept in memory (and logged in debug mode).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;
    private static boolean catchUncaughtExceptions = true;
    private static final List<String> events = new ArrayList<>();
    private static String resumedPage;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Here the flag only changes the debug log line; in the SDK it decides whether uncaught
     * exceptions are captured and reported.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void onResume(Context context) {
        resumedPage = context.getClass().getName();
        record("resume " + resumedPage);
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
        resumedPage = null;
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("event " + eventId + " " + attributes);
    }

    private static synchronized void record(String entry) {
        events.add(entry);
        if (debugMode) {
            Log.d(TAG, entry + (catchUncaughtExceptions ? "" : " (crash capture off)"));
        }
    }
}
