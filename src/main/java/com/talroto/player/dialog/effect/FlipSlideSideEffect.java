/*
 * Flips the target in about its vertical axis from 90 degrees while it slides in from 300 pixels
 * to the left. The fade-in runs half again as long as the flip, 1050 ms against 700 by default, so
 * the view is still finishing its fade after it lands.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class FlipSlideSideEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotationY", new float[]{90.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "translationX", new float[]{-300.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration((this.duration * 3) / 2)});
    }
}
