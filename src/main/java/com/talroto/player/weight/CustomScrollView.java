/*
 * Gives a scroll view an elastic edge. When its single child is scrolled to the top or bottom,
 * further dragging lays the child out shifted by a fraction of the finger movement, and on release
 * a 200 ms TranslateAnimation slides it back. The child's starting bounds in originalRect and the
 * canHandleTouch flag are shared with CustomScrollViewAnimationListener, which restores the layout
 * and re-enables dragging when the animation ends.
 */
package com.talroto.player.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    View contentView;
    private float lastTouchY;
    Rect originalRect = new Rect();
    /**
     * CustomScrollViewAnimationListener clears this while the return animation runs, so drag
     * handling pauses until the child is back in place.
     */
    boolean canHandleTouch = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAtEdge() {
        // This is the maximum scroll offset. When the child is shorter than the view it is
        // negative, scrollY stays 0, and the view always counts as being at an edge.
        int measuredHeight = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == measuredHeight;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        handleTouchMove(ev);
        return super.onTouchEvent(ev);
    }

    private boolean hasSavedRect() {
        return !originalRect.isEmpty();
    }


    private void handleTouchMove(MotionEvent ev) {
        if (canHandleTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = ev.getY();
                    super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A lastTouchY of 0 means there was no earlier point (it is reset on
                    // ACTION_UP), so the first move gives a zero offset.
                    final float startY = lastTouchY == 0.0f ? ev.getY() : lastTouchY;
                    float endY = ev.getY();
                    // The cast applies before the division. A 20 px downward drag gives (int) -20
                    // / 4 = -5, and then offset / 2 = -2, so the child follows roughly an eighth
                    // of the finger's travel.
                    int offset = (int) (startY - endY) / 4;
                    lastTouchY = ev.getY();
                    if (isAtEdge()) {
                        // The bounds are recorded only once per drag, so the bounce returns the
                        // child to where it sat before its first shift.
                        if (originalRect.isEmpty()) {
                            originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                        }
                        contentView.layout(contentView.getLeft(),
                                contentView.getTop() - offset / 2,
                                contentView.getRight(),
                                contentView.getBottom() - offset / 2);
                    } else {
                        super.onTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchY = 0.0f;
                    if (hasSavedRect()) {
                        resetWithAnimation();
                    }
                    super.onTouchEvent(ev);
                    break;
            }
        }
    }

    private void resetWithAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, originalRect.top - contentView.getTop());
        animation.setDuration(200);
        animation.setAnimationListener(new CustomScrollViewAnimationListener(this));
        contentView.startAnimation(animation);
    }
}
