/*
 * Data-set observer that rebuilds the indicator's dots when the pager adapter's page count no
 * longer matches the number of dots.
 */
package com.talroto.player.button2.editpost.emotion;

import android.database.DataSetObserver;

class IndicatorDataObserver extends DataSetObserver {
    final CircleIndicator indicator;

    IndicatorDataObserver(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (indicator.viewPager == null) {
            return;
        }
        // Assumes the pager still has an adapter; only the pager itself is null-checked.
        int count = indicator.viewPager.getAdapter().getCount();
        if (count != indicator.getChildCount()) {
            // Keeps the current item while the old position still fits; with lastPosition 4 and
            // the count shrinking to 3, it resets to -1.
            if (indicator.lastPosition < count) {
                indicator.lastPosition = indicator.viewPager.getCurrentItem();
            } else {
                indicator.lastPosition = -1;
            }

            indicator.rebuildIndicators();
        }
    }
}
