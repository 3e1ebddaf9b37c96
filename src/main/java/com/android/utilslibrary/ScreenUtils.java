/*
 * Reads screen dimensions from the application's display metrics and the status bar height from an
 * activity's window.
 */
package com.android.utilslibrary;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the status bar above the activity's visible frame. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top is 0 when the window is laid out behind the status bar, so the
        // system dimension is used instead.
        return frame.top > 0 ? frame.top : StatusBarUtils.getStatusBarHeight();
    }
}
