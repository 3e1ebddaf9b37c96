/*
 * The page-change listener of a CircleIndicator. It reads and writes the indicator's package
 * fields: the view pager, the two animators, the two drawable ids, and lastPosition, which it
 * keeps equal to the page whose dot was last selected. Only onPageSelected does anything, and it
 * takes the dot of page n to be child n of the indicator.
 */
package com.talroto.player.button2.editpost.emotion;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the selected dot to the page shown: the last dot gets the unselected drawable and
 * animator, the new one the selected ones.
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final CircleIndicator indicator;

    IndicatorPageListener(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter or no pages there are no dots to move, so lastPosition is left as it
        // was.
        if (indicator.viewPager.getAdapter() == null || indicator.viewPager.getAdapter().getCount() <= 0) {
            return;
        }
        // Ending a running animator first jumps it to its end values, so a fast swipe does not
        // leave a dot half-scaled before the same animator is aimed at another dot.
        if (indicator.unselectedAnimator.isRunning()) {
            indicator.unselectedAnimator.end();
            indicator.unselectedAnimator.cancel();
        }
        if (indicator.selectedAnimator.isRunning()) {
            indicator.selectedAnimator.end();
            indicator.selectedAnimator.cancel();
        }
        // A negative lastPosition, or an index with no child, skips the unselect step; in that
        // case only the new dot changes and animates.
        View lastIndicator = indicator.lastPosition >= 0 ? indicator.getChildAt(indicator.lastPosition) : null;
        if (lastIndicator != null) {
            lastIndicator.setBackgroundResource(indicator.unselectedDrawableResId);
            indicator.unselectedAnimator.setTarget(lastIndicator);
            indicator.unselectedAnimator.start();
        }
        View selectedIndicator = indicator.getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(indicator.selectedDrawableResId);
            indicator.selectedAnimator.setTarget(selectedIndicator);
            indicator.selectedAnimator.start();
        }
        // Stored even when no dot exists at position, so the next selection tries to reset that
        // index.
        indicator.lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
