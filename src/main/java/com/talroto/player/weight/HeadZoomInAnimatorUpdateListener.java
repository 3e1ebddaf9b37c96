package com.talroto.player.weight;

import android.animation.ValueAnimator;

/**
 * Each animated value is passed to applyZoom as a pull distance, so dragFactor is applied to it
 * again.
 */
class HeadZoomInAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HeadZoomInScrollView scrollView;

    HeadZoomInAnimatorUpdateListener(HeadZoomInScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        scrollView.applyZoom(scale);
    }
}
