/*
 * Tips the target into view about its horizontal axis, with rotationX going from -90 degrees to
 * flat over the set duration.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class FlipVerticalEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotationX", new float[]{-90.0f, 0.0f}).setDuration(this.duration)});
    }
}
