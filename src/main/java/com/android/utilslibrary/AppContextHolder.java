/*
 * Keeps the application context for the static helpers and wires activity lifecycle events into
 * ActivityUtils and ProcessUtils. init must run once before any helper that calls getContext,
 * since those use the context without a null check.
 */
package com.android.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context and registers the lifecycle callbacks that keep
 * {@link ActivityUtils}' activity stack and {@link ProcessUtils}' kill flag up to date.
 */
public final class AppContextHolder {

    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Application application) {
        // The application context, not an activity, is stored, so the static field keeps no
        // activity alive.
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs for every created activity, so ProcessUtils sees the first creation of the
                // process together with its saved state.
                ProcessUtils.onActivityCreated(savedInstanceState);
                ActivityUtils.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming moves the existing entry to the end, so getTopActivity returns the
                // foreground activity.
                ActivityUtils.moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtils.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
