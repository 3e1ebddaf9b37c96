/*
 * GridView that reports the full height of all its rows instead of a scrolling viewport, so the
 * parent decides how much is shown.
 */
package com.talroto.player.button2.editpost.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExpandGridView extends GridView {
    public ExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every row is shown
        int mexpandSpec = View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the parent's width constraint passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, mexpandSpec);
    }
}
