/*
 * A Dialog over the given activity, styled by themeResId, whose whole content is a single
 * ProgressBar built in code. Showing and dismissing it is up to the caller.
 */
package com.talroto.player.login.loginfragments;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Progress dialog shown over an activity while an account request or an upload runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(new ProgressBar(activity));
    }
}
