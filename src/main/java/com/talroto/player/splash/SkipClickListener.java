/*
 * Debounced click listener that sends the splash screen on to the main screen, but only when the
 * clicked view is the skip button.
 */
package com.talroto.player.splash;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;
import com.wanme.R;

class SkipClickListener extends DebouncedClickListener {
    final SplashActivity activity;

    SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.tv_skip_splash) {
            activity.goToMain();
        }
    }
}
