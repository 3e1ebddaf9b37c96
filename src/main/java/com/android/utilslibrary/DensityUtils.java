/*
 * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.android.utilslibrary;

/**
 * dp to pixel conversion with the application's display density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        float density = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
