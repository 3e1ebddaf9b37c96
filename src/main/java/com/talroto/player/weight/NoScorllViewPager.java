/*
 * A ViewPager that ignores touches itself: both touch hooks return false, so it never steals a
 * gesture from its pages' children and never drags. Touches the children leave unused pass up to
 * the parent.
 */
package com.talroto.player.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's tab pager: pages change only through setCurrentItem (the bottom tabs), never
 * by swiping.
 */
public class NoScorllViewPager extends ViewPager {

    public NoScorllViewPager(Context context) {
        super(context);
    }

    public NoScorllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets scrolling lists or buttons inside a page keep their own
        // gestures.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
