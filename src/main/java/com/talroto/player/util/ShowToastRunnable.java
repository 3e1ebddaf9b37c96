/*
 * Runnable that replaces the current ToastUtils.toast with a new Toast showing the given view,
 * pinned to the top and stretched across the width.
 */
package com.talroto.player.util;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.utilslibrary.ActivityUtils;

final class ShowToastRunnable implements Runnable {
    final View view;
    final int duration;

    ShowToastRunnable(View view, int duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void run() {
        try {
            // Cancels the previous toast first so only one stays visible. Any failure, such as
            // having no top activity, is printed and swallowed.
            ToastUtils.cancelToast();
            ToastUtils.toast = new Toast(ActivityUtils.getTopActivity());
            ToastUtils.toast.setView(view);
            ToastUtils.toast.setDuration(duration);
            ToastUtils.toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            ToastUtils.toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
