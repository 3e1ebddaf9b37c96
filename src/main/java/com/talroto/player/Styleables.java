/*
 * Gathers the generated attribute arrays from the app's R class in one place, so views pass them
 * to obtainStyledAttributes and read values by position. An index that does not match the
 * attribute order in the declaration reads the wrong attribute.
 */
package com.talroto.player;

import com.wanme.R;

/**
 * The attribute arrays the app's views read with obtainStyledAttributes. Each comes from its
 * declare-styleable, whose attributes are declared in the index order the view reads them.
 */
public final class Styleables {

    private Styleables() {
    }

    /**
     * All four arrays, not only the indicator's, live in this nested class.
     */
    public static final class CircleIndicatorStyleable {

        private CircleIndicatorStyleable() {
        }

        /** 0 ci_animator ... 8 ci_width (CircleIndicator.AttrIndex). */
        public static final int[] CircleIndicator = R.styleable.CircleIndicator;
        /** 0 border color, 1 border width, 2 corner radius, 3 type (round 0, circle 1). */
        public static final int[] RoundImageView = R.styleable.RoundImageView;
        /** 0 max zoom ratio, 1 drag factor, 2 duration factor. */
        public static final int[] HeadZoomInScrollView = R.styleable.HeadZoomInScrollView;
        /** The action sheet's style attributes (ActionSheetDialog reads them by index). */
        public static final int[] ActionSheet = R.styleable.ActionSheet;
    }
}
