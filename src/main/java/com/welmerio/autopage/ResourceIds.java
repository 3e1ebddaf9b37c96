/*
 * Holds resource ids for the view's layout, child views, drawables and string as fixed numbers,
 * while attribute ids and the styleable array come from the generated R class. AutoPage reads them
 * in readAttributes and initView.
 */
package com.welmerio.autopage;

import com.wanme.R;

public final class ResourceIds {
    /**
     * Constants holder only; each nested class also has a private constructor.
     */
    private ResourceIds() {
    }

    public static final class LayoutIds {
        private LayoutIds() {
        }
        /**
         * Default layout for AutoPage; the fixed value must equal the id the app's resources
         * assign, or inflating it fails.
         */
        public static final int auto_page  = 2131361823;
    }
    /**
     * initView looks up auto_viewpager, default_img, indicator_layout and page_content; a value
     * that differs from the id in the inflated layout makes findViewById return null.
     */
    public static final class ViewIds{
        private ViewIds(){}

        public static final int auto_viewpager = 2131230767;

        public static final int default_img   = 2131230814;
        public static final int fitStart = 2131230849;
        public static final int fitEnd = 2131230848;
        public static final int indicator_layout  = 2131230900;
        public static final int matrix = 2131231026;
        public static final int page_content = 2131231067;


        public static final int center = 2131230791;
        public static final int centerCrop = 2131230792;
        public static final int centerInside = 2131230793;
        public static final int fitCenter = 2131230847;
        public static final int fitXY = 2131230850;

    }

    public static final class DrawableIds{
        public static final int banner_bg = 2131165283;
        public static final int black_background  = 2131165296;
        public static final int ic_launcher_round = 2131165543;
        /**
         * point_black and point_white are the default selected and unselected indicator dots.
         */
        public static final int point_white       = 2131165672;
        public static final int point_black       = 2131165671;
        private DrawableIds(){}
    }

    /**
     * Attribute ids taken from R, listed in the same order as the StyleableIds indices.
     */
    public static final class AttrIds{
        private AttrIds(){}
        public static final int banner_default_img    = R.attr.banner_default_img;
        public static final int indicator_drawable_selector       = R.attr.indicator_drawable_selector;
        public static final int indicator_drawable_unselector     = R.attr.indicator_drawable_unselector;
        public static final int indicator_height      = R.attr.indicator_height;
        public static final int indicator_margin      = R.attr.indicator_margin;
        public static final int indicator_width       = R.attr.indicator_width;
        public static final int is_auto_scroll        = R.attr.is_auto_scroll;
        public static final int is_show_indicator     = R.attr.is_show_indicator;
        public static final int layout_id       = R.attr.layout_id;
        public static final int scale_type            = R.attr.scale_type;
        public static final int scroll_time           = R.attr.scroll_time;
        public static final int select_indicator_height       = R.attr.select_indicator_height;
        public static final int select_indicator_width        = R.attr.select_indicator_width;
        public static final int velocity_time         = R.attr.velocity_time;

    }

    public static final class StyleableIds{
        private StyleableIds(){}

        /**
         * The attr ids in ascending order, with the same values as AttrIds. Entry n is the attribute
         * whose AutoPage_* index is n. For example, entry 10 equals AttrIds.scroll_time. aapt keeps
         * attr as the first type, so these come from R (declare-styleable AutoPage) instead of
         * fixed numbers.
         */
        public static final int AutoPage[] = R.styleable.AutoPage;

       /**
        * Indices into the TypedArray from obtainStyledAttributes, 0 to 13, one per AttrIds entry
        * in the same alphabetical order; a shifted index makes readAttributes read another
        * attribute's value.
        */
       public static final int AutoPage_banner_default_img = 0;

       public static final int AutoPage_indicator_drawable_selector = 1;
       public static final int AutoPage_indicator_drawable_unselector = 2;
       public static final int AutoPage_indicator_height = 3;
       public static final int AutoPage_indicator_margin = 4;
       public static final int AutoPage_indicator_width = 5;
       public static final int AutoPage_is_auto_scroll = 6;
       public static final int AutoPage_is_show_indicator = 7;
       public static final int AutoPage_layout_id = 8;
       public static final int AutoPage_scale_type = 9;
       public static final int AutoPage_scroll_time = 10;
       public static final int AutoPage_select_indicator_height = 11;
       public static final int AutoPage_select_indicator_width = 12;
       public static final int AutoPage_velocity_time = 13;
    }

    public static final class StringIds{
        private StringIds(){}
        public static final int app_name  = 2131492895;
    }
}
