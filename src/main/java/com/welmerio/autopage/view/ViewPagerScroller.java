/*
 * A Scroller whose two startScroll forms both replace any requested duration with the stored
 * scrollDuration. setScrollDuration therefore has to be called before the pager's first animated
 * scroll.
 */
package com.welmerio.autopage.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * The Scroller AutoPage puts into its ViewPager so that every page animation lasts the set
 * duration, whatever distance the pager asks for.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Stays 0 until it is set, which makes a scroll jump straight to its end.
     */
    private int scrollDuration;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
