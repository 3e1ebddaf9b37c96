/*
 * Drives a bottom action bar holding a preview label and a complete button inside a given root
 * view. The constructor looks up the three views once. The chainable setters store styling, and
 * updateCompleteCount applies it: it switches both labels between a disabled "not selected" look
 * and an enabled "selected" look, then reapplies the remembered underline setting. Background
 * drawables belong to each instance, but the two font colour resources are static, so
 * setFontColors changes them for every instance.
 */
package app.photo.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.album.core.AppResources;

public class BottomTitleBar {

    private View rootView;
    private View titleLayout;
    private TextView previewView;
    private TextView completeView;
    /**
     * Remembered by setUnderline so that updateCompleteCount can reapply the same paint flags
     * whenever it restyles the labels.
     */
    private boolean underlined = true;
    private Activity activity;

    private int notSelectBackground  = AppResources.CornerDrawableRes.corner_textview_not_select;
    private int selectBackground = AppResources.CornerDrawableRes.corner_textview_select;
    /**
     * Static, so shared by all instances; only setFontColors changes them.
     */
    private static int notSelectFontColor = AppResources.ColorRes.bottom_title_not_select_font_color;
    private static int selectFontColor = AppResources.ColorRes.bottom_title_select_font_color;

    /**
     * rootView must be non-null, since initViews dereferences it at once.
     */
    public BottomTitleBar(Activity activity, View rootView) {
        this.rootView = rootView;
        this.activity = activity;
        initViews();
    }

    /**
     *  初始化View
     */
    private void initViews() {
        // Any lookup gives null when the layout lacks the id, and the public methods check for
        // null before touching a view.
        titleLayout = rootView.findViewById(AppResources.IdRes.bottom_title_layout);
        previewView = (TextView) rootView.findViewById(AppResources.IdRes.bottom_title_preview);
        completeView = (TextView) rootView.findViewById(AppResources.IdRes.bottom_title_complete);
    }

    /**
     *  获取color
     */
    private int getColor(int resId) {
        // Takes a colour resource id and resolves it against the activity, so an already resolved
        // colour must not be passed.
        return ContextCompat.getColor(activity, resId);
    }

    /**
     *  下划线
     */
    public BottomTitleBar setUnderline(boolean underlined) {
        // Nothing is stored unless both labels exist, so a missing view leaves the remembered flag
        // unchanged.
        if (previewView != null && completeView != null) {
            this.underlined = underlined;
            if (underlined) {
                // setFlags replaces the paint's whole flag set, which is why anti-aliasing is
                // switched back on right after the underline flag.
                previewView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
                previewView.getPaint().setAntiAlias(true);
                completeView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
                completeView.getPaint().setAntiAlias(true);
            } else {
                // Zero clears every paint flag, anti-aliasing included.
                previewView.getPaint().setFlags( 0 );
                completeView.getPaint().setFlags( 0 );
            }
        }
        return this;
    }

    public BottomTitleBar setBackgroundRes(int resId) {
        // Zero or negative ids are ignored and the current background stays.
        if (rootView != null && resId > 0) {
            rootView.setBackgroundResource(resId);
        }
        return this;
    }

    public BottomTitleBar setTransparentBackground() {
        if (rootView != null) {
            rootView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return this;
    }

    public BottomTitleBar setBackgroundColorRes(int colorId) {
        if (rootView != null) {
            rootView.setBackgroundColor(getColor(colorId));
        }
        return this;
    }

    public void setPreviewClickListener(View.OnClickListener onClickListener) {
        if (previewView != null) {
            previewView.setOnClickListener(onClickListener);
        }
    }

    /**
     *  设置文字哦颜色
     */
    public BottomTitleBar setFontColors(int notSelectFontColor, int selectFontColor) {
        // Both ids must be positive or neither is stored; the new colours show only at the next
        // updateCompleteCount.
        if (notSelectFontColor > 0 && selectFontColor > 0) {
            BottomTitleBar.notSelectFontColor = notSelectFontColor;
            BottomTitleBar.selectFontColor = selectFontColor;
        }
        return this;
    }

    /**
     * 隐藏预览
     */
    public BottomTitleBar hidePreview() {
        if (previewView != null) {
            previewView.setVisibility(View.GONE);
        }
        return this;
    }

    public void setCompleteClickListener(View.OnClickListener onClickListener) {
        if (completeView != null) {
            completeView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置背景
     */
    public BottomTitleBar setBackgroundResources(int notSelect, int select) {
        // Same rule as setFontColors: both must be positive or neither is kept, and they take
        // effect only at the next updateCompleteCount.
        if (notSelect > 0 && select > 0) {
            notSelectBackground = notSelect;
            selectBackground = select;
        }
        return this;
    }

    /**
     * 更新按钮
     */
    public void updateCompleteCount(int count) {
        if (completeView != null) {
            // Only zero selects the disabled look; any other value, negative included, enables
            // both labels, so a count of 3 reads "完成(3)".
            if (count == 0) {
                completeView.setBackgroundResource(notSelectBackground);
                if (previewView != null) previewView.setTextColor(getColor(notSelectFontColor));
                completeView.setTextColor(getColor(notSelectFontColor));
                completeView.setText("完成");
                if (previewView != null) previewView.setEnabled(false);
                completeView.setEnabled(false);
            } else {
                completeView.setBackgroundResource(selectBackground);
                if (previewView != null) previewView.setTextColor(getColor(selectFontColor));
                completeView.setTextColor(getColor(selectFontColor));
                completeView.setText("完成(" + count + ")");
                if (previewView != null) previewView.setEnabled(true);
                completeView.setEnabled(true);
            }
            // Reapplies the choice made in setUnderline after restyling, with the same whole-set
            // flag replacement.
            if (underlined) {
                if (previewView != null) previewView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
                if (previewView != null) previewView.getPaint().setAntiAlias(true);
                completeView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
                completeView.getPaint().setAntiAlias(true);
            } else {
                if (previewView != null) previewView.getPaint().setFlags( 0 );
                completeView.getPaint().setFlags( 0 );
            }
        }
    }

    public interface OnClickCallback {
        void onClick(View v);
    }

}
