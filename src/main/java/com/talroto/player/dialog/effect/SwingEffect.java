/*
 * Swings the target open about its vertical axis from edge-on, holding near 88 degrees for a
 * stretch before turning flat. At the same time it grows from nothing to full size with a pause at
 * 0.9, and fades in over duration * 3 / 2. Keyframes in each list are spread evenly over their
 * animator's duration.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class SwingEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotationY", new float[]{90.0f, 88.0f, 88.0f, 45.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 0.4f, 0.8f, 1.0f}).setDuration((this.duration * 3) / 2), ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.0f, 0.5f, 0.9f, 0.9f, 1.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.0f, 0.5f, 0.9f, 0.9f, 1.0f}).setDuration(this.duration)});
    }
}
