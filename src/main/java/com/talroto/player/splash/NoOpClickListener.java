/*
 * Debounced click listener whose handler does nothing; set on the splash root layout so taps there
 * have no effect.
 */
package com.talroto.player.splash;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class NoOpClickListener extends DebouncedClickListener {
    final SplashActivity activity;

    NoOpClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleClick(View v) {
        // just nothing
    }
}
