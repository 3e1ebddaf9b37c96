/*
 * Sets up a transparent status bar with content drawn behind it, and switches the bar's icon
 * colour through the light-status-bar flag on the decor view. applyStatusBar and setTransparent
 * work as a pair: the first extends the content under the bar, the second pads a root view back
 * below it. Each change sets or clears bits in the existing system UI visibility, so flags from
 * one call survive the others. Below Lollipop the bar calls do nothing, and below Marshmallow the
 * icon mode is left unchanged.
 */
package com.android.utilslibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the content is laid out behind a transparent bar; the bar's icons are dark
 * in mode {@link #MODE_LIGHT} (white backgrounds) and light in any other mode.
 */
public final class StatusBarUtils {

    /** Light status bar with dark icons. */
    public static final int MODE_LIGHT = 1;

    private StatusBarUtils() {
    }

    /** Lays the activity's content out behind a transparent status bar. */
    public static void applyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent-status flag would override the colour, so it is cleared;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Back to the default: the bar's icons light again. */
    public static void resetStatusBar(Activity activity) {
        // Any mode other than MODE_LIGHT clears the flag, so 0 gives light icons.
        setStatusBarMode(activity, 0);
    }

    /** Keeps the view's content below the status bar of a window laid out behind it. */
    public static void setTransparent(View rootView) {
        rootView.setFitsSystemWindows(true);
        rootView.requestApplyInsets();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static int getStatusBarHeight() {
        Resources resources = AppContextHolder.getContext().getResources();
        // getIdentifier returns 0 when the system dimension is not found, and the height is then
        // reported as 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Sets the icon mode of the top activity's status bar. */
    public static void setStatusBarMode(int mode) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            setStatusBarMode(activity, mode);
        }
    }

    private static void setStatusBarMode(Activity activity, int mode) {
        // The light-status-bar flag exists only from Marshmallow on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == MODE_LIGHT) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
