/*
 * Tips the target in about its horizontal axis from 90 degrees while it rises from 300 pixels
 * below. The fade-in lasts duration * 3 / 2, which is 1050 ms at the 700 ms default.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class FlipSlideUpEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotationX", new float[]{90.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "translationY", new float[]{300.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration((this.duration * 3) / 2)});
    }
}
