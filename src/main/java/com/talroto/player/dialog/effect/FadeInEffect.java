/*
 * Fades the target in from fully transparent to opaque over the configured duration, which is 700
 * ms unless setDuration changed it.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class FadeInEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration(this.duration)});
    }
}
