/*
 * A ViewPager whose dragging can be switched off. While scrollEnable is false, both touch hooks
 * return false without calling the superclass, so no drag ever starts and touches go to the pages.
 */
package com.welmerio.autopage.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The banner's ViewPager. AutoPage turns swiping off when there is at most one item; paging by
 * setCurrentItem still works then.
 */
public class AutoViewPager extends ViewPager {

    /**
     * Starts as true, so the pager swipes like a plain ViewPager until it is told otherwise.
     */
    private boolean scrollEnable = true;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnable && super.onTouchEvent(ev);
    }
}
