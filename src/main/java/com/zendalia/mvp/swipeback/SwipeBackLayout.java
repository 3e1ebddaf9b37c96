/*
 * Splits a swipe into an intercept phase and a touch phase. onInterceptTouchEvent records where a
 * press starts and takes over the event stream once a drag from the edge passes the touch slop.
 * onTouchEvent then moves the first child by the finger's offset and decides on release whether to
 * finish or slide back. tracking, dragging and downX carry the gesture between calls and are reset
 * on every down.
 */
package com.zendalia.mvp.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag that starts at the left edge moves the content with the finger
 * and, released past a third of the width, finishes the activity. The gesture can be switched off.
 */
public class SwipeBackLayout extends FrameLayout {

    private final Activity activity;
    private final int edgeSize;
    private final int touchSlop;
    private boolean enableGesture = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        // The 20dp edge strip in pixels; for example, at density 3 a press must start within 60 px
        // of the left edge.
        this.edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
        // The minimum horizontal travel before a press counts as a drag, so taps and small jitters
        // still reach the children.
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the gesture off or no content, the children get every event.
        if (!enableGesture || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Only a down inside the edge strip can become a swipe.
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only rightward travel past the slop counts; for example, with a 24 px slop, a
                // press at x=10 is taken over once the finger passes x=34.
                if (tracking && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                // Any other action, including up and cancel, ends tracking.
                tracking = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This branch is also reached without intercepting when no child took the down event, and
        // the drag is then detected here instead.
        if (!dragging) {
            if (tracking && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > touchSlop) {
                dragging = true;
            } else {
                // Claiming the event while tracking keeps an edge press routed to this view, so
                // later moves can still start the drag.
                boolean handled = super.onTouchEvent(ev) || tracking;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    tracking = false;
                }
                return handled;
            }
        }
        View content = getChildAt(0);
        // Clamped at 0, so moving back past the start point leaves the content at rest instead of
        // shifting it left.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                tracking = false;
                // Release past a third of the width finishes the activity; for example, on a 1080
                // px wide layout the finger must travel more than 360 px. Cancel always slides
                // back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    activity.finish();
                    // Zero animations replace the default exit transition, since the finger has
                    // already moved the content away.
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.animate().translationX(0).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
