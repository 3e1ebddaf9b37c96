/*
 * Drops the target down from 300 pixels above its place while fading it in. The fade lasts half
 * again as long as the slide, 1050 against 700 ms by default.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideInTopEffect extends BaseEffect {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "translationY", new float[]{-300.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f}).setDuration((this.duration * 3) / 2)});
    }
}
