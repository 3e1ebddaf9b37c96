/*
 * Overrides only onAnimationEnd of AnimatorListenerAdapter, so the activity finishes after the
 * exit animation; onAnimationEnd also fires when the animation is cancelled.
 */
package com.zendalia.albumlibrary.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the photo detail once its shrinking animation ends.
 */
class DetailExitAnimatorListener extends AnimatorListenerAdapter {
    private final ImageDetailActivity activity;

    DetailExitAnimatorListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
