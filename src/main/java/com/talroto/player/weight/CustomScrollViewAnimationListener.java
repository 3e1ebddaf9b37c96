/*
 * Ends the CustomScrollView bounce. It blocks drag handling while the slide-back animation runs,
 * then lays the child out at its saved bounds and empties the saved rectangle so the next edge
 * drag records fresh bounds.
 */
package com.talroto.player.weight;

import android.view.animation.Animation;

class CustomScrollViewAnimationListener implements Animation.AnimationListener {

    final CustomScrollView scrollView;

    CustomScrollViewAnimationListener(CustomScrollView customScrollView) {
        scrollView = customScrollView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        scrollView.canHandleTouch = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animation first removes its drawing offset, so the child is not shown
        // displaced from the restored layout.
        scrollView.contentView.clearAnimation();
        scrollView.contentView.layout(scrollView.originalRect.left, scrollView.originalRect.top,
                scrollView.originalRect.right, scrollView.originalRect.bottom);
        scrollView.originalRect.setEmpty();
        scrollView.canHandleTouch = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
