/*
 * Shrinks the target from twice its size through 1.5 times down to normal while fading it in. The
 * fade lasts duration * 3 / 2, 1050 ms at the 700 ms default.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ZoomInEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "scaleX", new float[]{2.0f, 1.5f, 1.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "scaleY", new float[]{2.0f, 1.5f, 1.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration((this.duration * 3) / 2)});
    }
}
