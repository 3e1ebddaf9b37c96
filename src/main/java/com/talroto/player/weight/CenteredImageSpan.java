/*
 * Draws an image span centered vertically on the font's ascent-to-descent box rather than resting
 * on the baseline.
 */
package com.talroto.player.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Drawable b, String source) {
        super(b, source);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x,
                     final int top, final int y, final int bottom, final Paint paint) {
        final Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // The text middle is y + (ascent + descent) / 2, with a negative ascent, and half the
        // drawable's bottom bound is subtracted from it. With y 100, ascent -30, descent 8 and
        // bottom 40 this gives (200 - 22) / 2 - 20 = 69, so the image spans 69 to 109 around 89.
        final int mid = ((y + y + fontMetricsInt.ascent
                + fontMetricsInt.descent) / 2 - b.getBounds().bottom / 2);
        // Saving and restoring keeps the translate from moving whatever is drawn next on the
        // shared canvas.
        canvas.save();

        // 计算y方向的位移
        canvas.translate(x, mid);
        b.draw(canvas);
        canvas.restore();
    }
}
