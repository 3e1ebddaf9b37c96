// Stand-in for the Umeng share SDK's SocializeUtils, written from its callers (LoginManager):
// show or close a dialog only when that is safe (a live activity behind it, not already in that state).
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
