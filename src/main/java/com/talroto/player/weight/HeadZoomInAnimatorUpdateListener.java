package com.talroto.player.weight;

import android.animation.ValueAnimator;

/**
 * Each animated value is an extra width; it is divided by dragFactor into the pull distance that
 * applyZoom takes.
 */
class HeadZoomInAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HeadZoomInScrollView scrollView;

    HeadZoomInAnimatorUpdateListener(HeadZoomInScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        scrollView.applyZoom(scale / scrollView.dragFactor);
    }
}
