/*
 * Moves one share button sideways as its spring in the show() animation changes.
 */
package com.talroto.player.weight.share;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class ShareSpringListener extends SimpleSpringListener {

    final ShareDialog dialog;
    final View view;

    ShareSpringListener(ShareDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The spring value is used directly as pixels, going from 800 to 0.
        view.setTranslationX((float) spring.getCurrentValue());
    }
}
