/*
 * Animation listener that, at the end of an animation, detaches AnimatedToastUtils.toastView from
 * the decor view held in decorViewRef. When dismissOnEnd is set, it also restores the status bar
 * mode saved in AnimatedToastUtils.lockMode.
 */
package com.talroto.player.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.android.utilslibrary.StatusBarUtils;

final class RemoveViewOnEndListener extends AnimatorListenerAdapter {

    final boolean dismissOnEnd;

    RemoveViewOnEndListener(boolean dismiss) {
        this.dismissOnEnd = dismiss;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips removal when the decor view has been released or no toast view exists.
        if (AnimatedToastUtils.decorViewRef.get() != null && AnimatedToastUtils.toastView != null) {
            ((ViewGroup) AnimatedToastUtils.decorViewRef.get()).removeView(AnimatedToastUtils.toastView);
        }
        if (dismissOnEnd) {
            StatusBarUtils.setStatusBarMode(AnimatedToastUtils.lockMode);
        }
        super.onAnimationEnd(animation);
    }

}
