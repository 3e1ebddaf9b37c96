/*
 * Animates ViewPager pages: a page at or left of centre stays normal, while one entering from the
 * right fades in and grows from 75% in place.
 */
package app.photo.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 当你重写PageTransformer类时，系统会将所有当前呈现在屏幕上的item临时附加到该类，然后在每个页面移动时从很多方面来修改这些视图。
 */

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float minScale = 0.75f;
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 0.0f) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        } else if (position <= 1.0f) {
            view.setAlpha(1.0f - position);
            // Position counts page widths from the centre, and -pageWidth*position cancels the
            // pager's slide; at 0.5, alpha is 0.5 and scale 0.875.
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = minScale + (1.0f - minScale) * (1.0f - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0.0f);
        }
    }
}
