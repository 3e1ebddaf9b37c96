/*
 * Overrides only onAnimationEnd of AnimatorListenerAdapter, so the preview finishes when its exit
 * animation ends, whether it ran to completion or was cancelled.
 */
package com.zendalia.albumlibrary.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the preview once its shrinking animation ends.
 */
class PreviewExitAnimatorListener extends AnimatorListenerAdapter {
    private final ImagePreviewActivity activity;

    PreviewExitAnimatorListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
