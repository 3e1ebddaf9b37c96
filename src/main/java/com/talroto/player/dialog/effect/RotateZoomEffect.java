/*
 * Spins the target three full turns, from 1080 degrees back to 0, while it grows from a tenth of
 * its size through half to full size. The fade-in takes duration * 3 / 2, so it is still finishing
 * after the spin and zoom end.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class RotateZoomEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotation", new float[]{1080.0f, 720.0f, 360.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration((this.duration * 3) / 2), ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.1f, 0.5f, 1.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.1f, 0.5f, 1.0f}).setDuration(this.duration)});
    }
}
