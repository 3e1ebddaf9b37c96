/*
 * Keeps one static activity reference between initWindow and releaseWindow. setWindowStyle acts on
 * that activity and does nothing when none is held. setFullScreen works on the activity passed in
 * and changes nothing below API level 19.
 */
package app.photo.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Window set-up of the album screens: a full-screen layout under a translucent status bar.
 */
public class ActivityUtils {

    private static Activity activity;

    public static void initWindow(Activity target) {
        activity = target;
    }

    public static void setFullScreen(Activity target) {
        if (Build.VERSION.SDK_INT >= 19) {
            target.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            target.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** A window feature (such as Window.FEATURE_NO_TITLE) for the screen set up last. */
    public static void setWindowStyle(int feature) {
        if (activity != null) {
            // requestFeature must run before the window's content is set, or the platform throws.
            activity.getWindow().requestFeature(feature);
        }
    }

    public static void releaseWindow() {
        activity = null;
    }
}
