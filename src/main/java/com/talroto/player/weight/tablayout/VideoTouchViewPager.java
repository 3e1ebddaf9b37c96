/*
 * A ViewPager that decides, during each drag, whether its parent may take the gesture. It keeps
 * horizontal swipes between inner pages, and hands vertical swipes and swipes past either end to
 * the parent.
 */
package com.talroto.player.weight.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VideoTouchViewPager extends ViewPager {

    private int touchStartY;
    private int touchStartX;

    public VideoTouchViewPager(Context context) {
        super(context);
    }

    public VideoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture on down so the parent cannot intercept before the direction
                // is known; the start point is kept for the move checks.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchStartY = (int) event.getY();
                touchStartX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int touchEndY = (int) event.getY();
                int touchEndX = (int) event.getX();
                // Offsets are measured from the down point, not the last move. For example, down
                // at (100,200) and move to (160,210) gives 60 against 10, so the drag is
                // horizontal, and on page 0 that rightward drag goes to the parent.
                int offsetX = touchEndX - touchStartX;
                int offsetY = touchEndY - touchStartY;
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    if (getCurrentItem() == 0 && offsetX > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (getCurrentItem() == getAdapter().getCount() - 1 && offsetX < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Exceptions from layout are printed and swallowed.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
