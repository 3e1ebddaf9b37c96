/*
 * Re-exports values of app.album.library.R under nested classes grouped by kind. Each constant
 * keeps the exact name of its resource, and only the prefix changes: for example,
 * AppResources.IdRes.gridview stands for R.id.gridview. Because every field is initialised from R,
 * a resource that is removed or renamed fails to compile here rather than at a call site. The
 * class holds no state and has no methods.
 */
package app.album.core;

import app.album.library.R;

/**
 * The album screens' resource ids, grouped by kind.
 */
public final class AppResources {

    /**
     * The content layouts of the grid, film, folder, image detail and image preview screens.
     */
    public static final class LayoutRes {
        public static final int library_activity_grid = R.layout.library_activity_grid;
        public static final int library_activity_film = R.layout.library_activity_film;
        public static final int library_activity_folder = R.layout.library_activity_folder;
        public static final int library_image_detail_activity = R.layout.library_image_detail_activity;
        public static final int library_image_preview_activity = R.layout.library_image_preview_activity;
    }

    /**
     * View ids grouped by their prefix: the grids, the folder list, the detail pager and strip,
     * the preview pager, then the title bar parts and the bottom bar parts.
     */
    public static final class IdRes {
        public static final int gridview = R.id.gridview;
        public static final int grid_loading = R.id.grid_loading;
        public static final int title_bar = R.id.title_bar;
        public static final int bottom_title = R.id.bottom_title;
        public static final int film_gridview = R.id.film_gridview;
        public static final int film_title_bar = R.id.film_title_bar;
        public static final int folder_list_view = R.id.folder_list_view;
        public static final int folder_none = R.id.folder_none;
        public static final int folder_title_bar = R.id.folder_title_bar;
        public static final int vp_image_activity = R.id.vp_image_activity;
        public static final int image_top_title_bar = R.id.image_top_title_bar;
        public static final int image_bottom_title_bar = R.id.image_bottom_title_bar;
        public static final int image_recycleview = R.id.image_recycleview;
        public static final int preview_vp = R.id.preview_vp;
        public static final int preview_top_title_bar = R.id.preview_top_title_bar;
        public static final int title_bar_back = R.id.title_bar_back;
        public static final int title_bar_title = R.id.title_bar_title;
        public static final int title_bar_line = R.id.title_bar_line;
        public static final int app_title_bar = R.id.app_title_bar;
        public static final int title_bar_cancle = R.id.title_bar_cancle;
        public static final int title_bar_image = R.id.title_bar_image;
        public static final int title_bar_bottom_line = R.id.title_bar_bottom_line;
        public static final int title_bar_close = R.id.title_bar_close;
        public static final int bottom_title_layout = R.id.bottom_title_layout;
        public static final int bottom_title_preview = R.id.bottom_title_preview;
        public static final int bottom_title_complete = R.id.bottom_title_complete;
    }

    /**
     * Animation resources, kept apart from the drawables below.
     */
    public static final class AnimRes {
        public static final int activity_in_anim = R.anim.activity_in_anim;
        public static final int activity_out_anim = R.anim.activity_out_anim;
    }

    /**
     * Colour resources, looked up as R.color values.
     */
    public static final class ColorRes {
        public static final int c_white = R.color.c_white;
        public static final int bottom_title_background_second = R.color.bottom_title_background_second;
        public static final int bottom_title_not_select_font_color = R.color.bottom_title_not_select_font_color;
        public static final int bottom_title_select_font_color = R.color.bottom_title_select_font_color;
    }

    public static final class ImageRes {
        public static final int title_black_back = R.drawable.title_black_back;
    }

    /**
     * Shape drawables. corner_textview_select is also the outline that ImageSelectAdapter draws
     * around the current strip entry, though it reaches it through R directly.
     */
    public static final class CornerDrawableRes {
        public static final int complete_style = R.drawable.complete_style;
        public static final int corner_textview_not_select = R.drawable.corner_textview_not_select;
        public static final int corner_textview_select = R.drawable.corner_textview_select;
    }

    /**
     * Two icons from the mipmap folders, so they are looked up as R.mipmap rather than R.drawable.
     */
    public static final class MipmapRes {
        public static final int ic_gf_done = R.mipmap.ic_gf_done;
        public static final int ic_gf_done_yes = R.mipmap.ic_gf_done_yes;
    }
}
