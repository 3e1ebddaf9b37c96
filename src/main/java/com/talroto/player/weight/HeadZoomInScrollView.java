/*
 * Adds two pull effects to a scroll view whose content's first child is the zoom view. When
 * zooming is switched on and the view is scrolled to the top, pulling down widens and heightens
 * that child, and on release an animator feeds shrinking values back through applyZoom. Pulling up
 * at an edge shifts contentView and slides it back with a TranslateAnimation. The animation
 * listeners share idle, originalRect, contentView and dragFactor with this class. onFinishInflate
 * must pick the views, and the original zoom size is taken on the first touch after measurement.
 */
package com.talroto.player.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.talroto.player.Styleables;

public class HeadZoomInScrollView extends ScrollView {
    private String TAG = HeadZoomInScrollView.class.getSimpleName();
    private View zoomView;
    private int originalWidth, originalHeight;

    private boolean zooming;
    private float durationFactor = 0.5f;
    /**
     * This factor is applied both in applyZoom and in the animator listener's division, so the
     * animated extra width passes through unchanged.
     */
    float dragFactor = 0.5f;
    private float maxZoomRatio = 1.5f;
    private boolean openZoom;

    /**
     * constructor
     */
    public HeadZoomInScrollView(Context context) {
        this(context, null);
    }

    public HeadZoomInScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadZoomInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styled attribute indices 0, 1 and 2 override maxZoomRatio, dragFactor and
        // durationFactor, keeping the field defaults when they are absent.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CircleIndicatorStyleable.HeadZoomInScrollView);
        maxZoomRatio = typedArray.getFloat(0, maxZoomRatio);
        dragFactor = typedArray.getFloat(1, dragFactor);
        durationFactor = typedArray.getFloat(2, durationFactor);
        typedArray.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        this.contentView = getChildAt(0);
        if (contentView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) contentView;
            if (container.getChildCount() > 0) {
                // The zoom target is the first child of the content container. setZoomView can
                // replace it later.
                zoomView = container.getChildAt(0);
            }
        }
    }

    private float downY;

    private float interceptLastY;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下的位置
                downY = ev.getY();

                interceptLastY = ev.getY();
                lastTouchY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动的距离
                float moveDeltaY = ev.getY() - interceptLastY;
                // interceptLastY is set only on ACTION_DOWN, so this compares the total travel
                // since the press. Once it exceeds the slop, the rest of the gesture goes to
                // onTouchEvent instead of to the children.
                if (Math.abs(moveDeltaY) > touchSlop) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null && openZoom) {
            // The size is captured lazily and retried while it is non-positive, because it is only
            // known after zoomView is measured. Every zoom ratio is taken relative to it.
            if (originalWidth <= 0 || originalHeight <= 0) {
                originalWidth = zoomView.getMeasuredWidth();
                originalHeight = zoomView.getMeasuredHeight();
            }
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    lastTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pulls are ignored while a bounce animation runs or while the view itself is
                    // scaled.
                    if (idle && getScaleY() == 1) {
                        float distance = ev.getY() - downY;
                        if (distance > 0) {
                            // Zooming starts only at the top. While the view is still scrolled,
                            // downY follows the finger, so the distance is counted from where the
                            // top was reached.
                            if (getScrollY() == 0) {
                                zooming = true;
                                applyZoom(distance);
                            } else {
                                downY = ev.getY();
                            }
                        } else {
                            // An upward pull falls through to the edge shift instead.
                            if (idle) {
                                handleTouchMove(ev);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    lastTouchY = 0.0f;
                    // The zoom release runs before the edge reset. A gesture can set both, and
                    // each has its own animation.
                    if (zooming) {
                        zooming = false;
                        startZoomBackAnimation();
                    }

                    if (hasSavedRect()) {
                        resetWithAnimation();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOpenZoom(boolean openZoom) {
        this.openZoom = openZoom;
    }

    public void setZoomView(View zoomView) {
        if (zoomView == null) {
            return;
        }
        this.zoomView = zoomView;
    }

    /**
     * animation related
     */
    private void startZoomBackAnimation() {
        // The extra width is the current measured width minus the original. For example 540 - 360
        // = 180, which with durationFactor 0.5 gives a 90 ms animation from 180 down to 0.
        float from = zoomView.getMeasuredWidth() - originalWidth;
        float to = 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration((long) (from * durationFactor));
        animator.addUpdateListener(new HeadZoomInAnimatorUpdateListener(this));
        animator.start();
    }

    void applyZoom(float val) {
        // The scale is the extra width in pixels. With originalWidth 360, dragFactor 0.5 and val
        // 200, scale is 100, the width is 460 and the ratio is about 1.28.
        float scale = val * dragFactor;
        float width = originalWidth + scale;
        float realFactor = width / originalWidth;

        // Past maxZoomRatio the call returns without resizing, so the view keeps its last size
        // below the limit rather than being clamped to it.
        if (realFactor > maxZoomRatio) {
            return;
        }

        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        // The height grows by the same ratio as the width: an original height of 200 becomes (int)
        // 255.5 = 255 in the example above.
        params.width = (int) (originalWidth + scale);
        params.height = (int) (originalHeight * ((originalWidth + scale) / originalWidth));

        // A negative left margin of half the extra width spreads the growth equally to both sides,
        // which is 50 px each way in the example.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(-(int) (scale / 2), 0, 0, 0);
        }
        zoomView.setLayoutParams(params);
    }

    /**
     * edge and position related
     */
    View contentView;
    private float lastTouchY;
    Rect originalRect = new Rect();
    /**
     * HeadZoomInAnimationListener clears this while the slide-back runs, and onTouchEvent ignores
     * moves until it is set again.
     */
    boolean idle = true;

    private boolean isAtEdge() {
        // When the content is shorter than the view this goes negative and only scrollY 0 matches.
        int measuredHeight = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == measuredHeight;
    }

    private boolean hasSavedRect() {
        return !originalRect.isEmpty();
    }

    private void handleTouchMove(MotionEvent ev) {
        // A lastTouchY of 0 means no earlier point, so the first move shifts nothing.
        final float startY = lastTouchY == 0.0f ? ev.getY() : lastTouchY;
        float endY = ev.getY();
        // The division here happens in float before the cast. A 20 px upward move gives 5, and
        // offset / 2 = 2 px of shift.
        int offset = (int) ((startY - endY) / 4.0f);
        lastTouchY = ev.getY();
        if (isAtEdge()) {
            // The bounds are saved once per drag and are the target of the slide-back.
            if (originalRect.isEmpty()) {
                originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
            }
            contentView.layout(contentView.getLeft(),
                    contentView.getTop() - offset / 2,
                    contentView.getRight(),
                    contentView.getBottom() - offset / 2);
        }
    }

    private void resetWithAnimation() {
        // The animation moves from the current top back to the saved top. Its listener then
        // commits the real layout.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, originalRect.top - contentView.getTop());
        animation.setDuration(200);
        animation.setAnimationListener(new HeadZoomInAnimationListener(this));
        contentView.startAnimation(animation);
    }
}
