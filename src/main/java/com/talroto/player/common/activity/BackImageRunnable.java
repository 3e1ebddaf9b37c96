/*
 * Swaps the back icon's drawable, meant to run on the UI thread: mode 0 selects black_back, and
 * any other mode selects back_white.
 */
package com.talroto.player.common.activity;

import com.wanme.R;

class BackImageRunnable implements Runnable {

    final DetailWebActivity activity;
    final int mode;

    BackImageRunnable(DetailWebActivity a, int m) {
        this.activity = a;
        this.mode = m;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.mBackImage.setImageResource(R.drawable.black_back);
        } else {
            activity.mBackImage.setImageResource(R.drawable.back_white);
        }
    }
}
