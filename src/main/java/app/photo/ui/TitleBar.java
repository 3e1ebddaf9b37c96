/*
 * Wraps a top title bar inside a given root view: back button, title, cancel label, right-hand
 * image, close button and divider lines. The constructor looks the views up once. Chainable
 * setters then change visibility, text, colours and listeners, each touching only its own view and
 * mostly skipping a view the layout lacks. Two pieces of state carry across calls: the text saved
 * by setCancelText, which setDoneCount reuses to show a count, and the pair of done images that
 * setRightImage chooses between.
 */
package app.photo.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.album.core.AppResources;

public class TitleBar {

    private Activity activity;
    private View rootView;
    private ImageView backButton;

    private TextView titleView;

    private View titleLine;
    private View barView;
    private TextView cancelView;

    private ImageView imageView;
    private RelativeLayout closeButton;
    private View bottomLineView;

    /**
     * The unselected and selected images that setRightImage chooses between; only
     * setImageResources replaces them.
     */
    private int doneImageRes = AppResources.MipmapRes.ic_gf_done;
    private int doneSelectedImageRes = AppResources.MipmapRes.ic_gf_done_yes;

    /**
     * The trimmed cancel text as last set, which setDoneCount uses as its base label.
     */
    private String titleText;

    private View placeholderView;
    private static final int DEFAULT_CODE = 19;

    /**
     * rootView must be non-null, since initViews dereferences it.
     */
    public TitleBar(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;

        initViews();

    }

    /**
     *  初始化View
     */
    private void initViews() {
        // A missing id leaves the matching field null, which most setters test for; a view of
        // another type makes the cast throw.
        backButton = (ImageView) rootView.findViewById(AppResources.IdRes.title_bar_back);
        titleView = (TextView) rootView.findViewById(AppResources.IdRes.title_bar_title);
        titleLine = rootView.findViewById(AppResources.IdRes.title_bar_line);
        barView = rootView.findViewById(AppResources.IdRes.app_title_bar);
        cancelView = (TextView) rootView.findViewById(AppResources.IdRes.title_bar_cancle);
        imageView = (ImageView) rootView.findViewById(AppResources.IdRes.title_bar_image);
        bottomLineView = rootView.findViewById(AppResources.IdRes.title_bar_bottom_line);
        closeButton = (RelativeLayout) rootView.findViewById(AppResources.IdRes.title_bar_close);
    }


    /**
     *  获取color
     */
    private int getColor(int resId) {
        // Resolves a colour resource id against the activity.
        return ContextCompat.getColor(activity, resId);
    }

    public TitleBar setBackClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (onClickListener != null && backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public TitleBar setTitle(String title){
        // A null or empty title is ignored; a non-empty one also makes the view visible again
        // after hideTitle.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Takes an already resolved colour value, unlike setBarBackgroundColor, which takes a resource
     * id.
     */
    public TitleBar setCancelTextColor(int textColor) {
        if (cancelView != null) {
            cancelView.setTextColor(textColor);
        }
        return this;
    }

    /**
     * 隐藏标题
     */
    public TitleBar hideTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * 添加点击事件
     */
    public void setBarClickListener(View.OnClickListener onClickListener) {
        // Passes null straight through, unlike the back, close and cancel setters.
        if (barView != null) {
            barView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置背景
     */
    public TitleBar setBarBackgroundColor(int colorId){
        // Colours the root view, not barView, and skips ids that are not positive.
        if (rootView != null && colorId > 0) {
            rootView.setBackgroundColor(getColor(colorId));
        }
        return this;
    }

    /**
     * 取消文字
     */
    public TitleBar setCancelText(String text) {
        if (cancelView != null) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(text);
            // Trimmed before saving, so leading and trailing spaces never reach the label that
            // setDoneCount builds.
            titleText = cancelView.getText().toString().trim();
        }
        return this;
    }

    /**
     * 取消加下划线
     */
    public TitleBar setCancelUnderline(boolean underlined) {
        if (cancelView != null) {
            if (underlined) {
                // setFlags replaces all paint flags, so anti-aliasing is turned back on here; the
                // zero case clears it together with the underline.
                cancelView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
                cancelView.getPaint().setAntiAlias(true);
            } else {
                cancelView.getPaint().setFlags( 0 );
            }
        }
        return this;
    }

    /**
     * 背景图片
     */
    public TitleBar setCancelBackground(int resId) {
        if (cancelView != null) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * 是否显示
     */
    public TitleBar setBarVisible(boolean visible) {
        if (barView != null) {
            if (visible) {
                barView.setVisibility(View.VISIBLE);
            } else {
                barView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public TitleBar setTransparentBackground() {
        // Acts on barView, whereas setBarBackgroundColor and setBarBackgroundResource act on the
        // root view and barView respectively.
        if (barView != null) {
            barView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return this;
    }

    /**
     *  标题大小
     */
    public TitleBar setTitleSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
        return this;
    }

    /**
     * 返回图片设置
     */
    public TitleBar setBackImage(int resId) {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(resId);
        }
        return this;
    }

    public void setImageClickListener(View.OnClickListener onClickListener) {
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 隐藏下划线
     */
    public TitleBar hideTitleLine() {
        // Has no null check, so the layout must contain the title line.
        titleLine.setVisibility(View.GONE);
        return this;
    }

    /**
     * 文字大小
     */
    public TitleBar setCancelTextSize(float size) {
        if (cancelView != null) {
            cancelView.setTextSize(size);
        }
        return this;
    }

    public TitleBar setCloseClickListener(View.OnClickListener onClickListener) {
        if (closeButton != null && onClickListener != null) {
            closeButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 背景
     */
    public TitleBar setBarBackgroundResource(int resId){
        if (barView != null && resId > 0) {
            barView.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * 设置右侧图片是否高亮
     */
    public void setRightImage(boolean islight) {
        // isShown is also false when an ancestor is hidden, so the image is set VISIBLE whenever
        // it is not actually on screen; imageView must exist.
        if (imageView.isShown() == false) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (islight) {
            imageView.setImageResource(doneSelectedImageRes);
        } else  {
            imageView.setImageResource(doneImageRes);
        }
    }

    /**
     * 底部横线
     */
    public TitleBar setBottomLineVisible(boolean visible){
        if (bottomLineView != null) {
            if (visible) {
                bottomLineView.setVisibility(View.VISIBLE);
            } else {
                bottomLineView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 隐藏返回按钮
     */
    public TitleBar hideBackButton() {
        if (backButton != null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used by the other
            // hide methods.
            backButton.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * 隐藏取消
     */
    public TitleBar hideCancel() {
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置标题颜色
     */
    public TitleBar setTitleColor(int titleColor) {
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
        return this;
    }

    /**
     *  点击取消
     */
    public TitleBar setCancelClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            if (cancelView != null) {
                cancelView.setOnClickListener(onClickListener);
            }
        }
        return this;
    }

    public TitleBar setImageResources(int done, int doneSelected) {
        // Both ids must be positive or neither is stored; the change appears at the next
        // setRightImage.
        if (done > 0 && doneSelected > 0) {
            doneImageRes = done;
            doneSelectedImageRes = doneSelected;
        }
        return this;
    }

    /**
     * 设置关闭是否可见
     */
    public TitleBar setCloseVisible(boolean visible) {
        if (closeButton != null) {
            if (visible) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public TitleBar setDoneCount(int doneCount) {
        // Call setCancelText first, since the label is built from the text it saved: with "Done"
        // saved, a count of 2 shows "Done(2)" and zero restores "Done". cancelView must exist.
        if (doneCount == 0) {
            cancelView.setText(titleText);
        } else {
            cancelView.setText(titleText + "("+ doneCount+ ")");
        }
        return this;
    }

    public View getBarView() {
        return barView;
    }

}
