/*
 * Returns the app's package name through the context held by AppContextHolder, which must already
 * be initialized.
 */
package com.android.utilslibrary;

/**
 * Information about the running app.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    public static String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }
}
