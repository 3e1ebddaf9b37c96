/*
 * Base for dialog entrance animations: a subclass adds its animators to the shared AnimatorSet in
 * animateView, and play centres the pivot, lets the subclass fill the set, then starts it. The
 * duration is read while animateView runs, so setDuration only affects plays made after it is
 * called.
 */
package com.talroto.player.dialog.effect;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseEffect {

    private static final int DEFAULT_DURATION = 700;
    /**
     * Milliseconds; subclasses run fades for duration * 3 / 2, which is 1050 ms at the 700 ms
     * default.
     */
    protected long duration = (long) DEFAULT_DURATION;
    private AnimatorSet animatorSet = new AnimatorSet();

    public void setPivot(View target) {
        // Uses the measured size, so the target should be measured first; a 400x300 view pivots at
        // (200, 150), and an unmeasured one pivots at its top-left corner.
        ViewHelper.setPivotX(target, target.getMeasuredWidth() / 2.0F);
        ViewHelper.setPivotY(target, target.getMeasuredHeight() / 2.0F);
    }

    protected abstract void animateView(View target);

    /**
     * Order matters: the pivot has to be set before the rotation and scale animators start.
     */
    public void play(View target) {
        setPivot(target);
        animateView(target);
        animatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
