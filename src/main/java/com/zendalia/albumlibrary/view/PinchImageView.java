/*
 * Keeps a scale factor, updated by a ScaleGestureDetector and applied through setScaleX and
 * setScaleY, and pans by changing the view's translation. onTouchEvent feeds every event to the
 * detector first. While zoomed, it stops the parent from intercepting and moves the view by the
 * raw-coordinate change since the previous event; back at scale 1, it resets the translation.
 */
package com.zendalia.albumlibrary.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom (1x to 4x) and one finger drags while zoomed. Unzoomed it leaves
 * moves to its parent, so a pager still pages; taps and long presses reach its listeners.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    /**
     * Raw position of the previous event; NaN after a finger lifts, which marks it as unusable for
     * the next move.
     */
    private float lastX;
    private float lastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new scale to the range 1 to 4 and turns it back into a relative
                // factor: at scale 3, a gesture factor of 2 gives min(4, 6) = 4, so the factor is
                // 4/3.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f) {
            // Requested on every event while zoomed, so a pager parent cannot take the drag over.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                    && !Float.isNaN(lastX)) {
                // Raw screen coordinates are used because the view's own coordinates shift as it
                // is translated and scaled.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
            }
        } else {
            setTranslationX(0);
            setTranslationY(0);
        }
        // After a finger lifts, the raw position may be the lifted one, so the next move only resyncs.
        lastX = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? Float.NaN : event.getRawX();
        lastY = event.getRawY();
        // Events are consumed while a pinch is in progress; otherwise ImageView's own handling
        // decides, which lets taps and long presses reach their listeners.
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
