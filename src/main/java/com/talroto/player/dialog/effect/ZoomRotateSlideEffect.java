/*
 * Brings the target in from double size, tilted 25 degrees and shifted 80 pixels right, and
 * settles all three to normal over the set duration. The fade-in runs for duration * 3 / 2, so the
 * view reaches full opacity after it has stopped moving.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ZoomRotateSlideEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "scaleX", new float[]{2.0f, 1.5f, 1.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "scaleY", new float[]{2.0f, 1.5f, 1.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "rotation", new float[]{25.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "translationX", new float[]{80.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration((this.duration * 3) / 2)});
    }
}
