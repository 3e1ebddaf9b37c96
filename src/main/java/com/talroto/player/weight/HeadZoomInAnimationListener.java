/*
 * Ends the HeadZoomInScrollView edge bounce. It marks the view busy while the slide-back runs,
 * then lays contentView out at originalRect, empties that rectangle and sets idle again.
 */
package com.talroto.player.weight;

import android.view.animation.Animation;

class HeadZoomInAnimationListener implements Animation.AnimationListener {
    final HeadZoomInScrollView scrollView;

    HeadZoomInAnimationListener(HeadZoomInScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        scrollView.idle = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation's offset is removed before the layout is restored, so the view does not
        // show a stacked displacement.
        scrollView.contentView.clearAnimation();
        scrollView.contentView.layout(scrollView.originalRect.left, scrollView.originalRect.top,
                scrollView.originalRect.right, scrollView.originalRect.bottom);
        scrollView.originalRect.setEmpty();
        scrollView.idle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
