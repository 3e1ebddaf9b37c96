/*
 * A TextView with centred text whose background is one GradientDrawable it owns. The fill colour
 * is set once, the stroke whenever the caller asks, and the corner radius on every size change, so
 * the shape follows the view's size.
 */
package com.talroto.player.weight.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The unread badge: white text on a red rounded shape (a dot, a circle or a pill, as MsgViewUtils
 * sizes it), with a white outline of the set stroke width.
 */
public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.parseColor("#F6403F"));
        setBackground(background);
    }

    public void setStrokeWidth(int strokeWidth) {
        background.setStroke(strokeWidth, Color.WHITE);
        // invalidate makes the view redraw with the new outline.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height fully rounds the ends: a 20px-tall view gets radius 10, which makes a
        // circle when the width is also 20 and a pill when it is wider.
        background.setCornerRadius(h / 2f);
    }
}
