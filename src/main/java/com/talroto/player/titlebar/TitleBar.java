/*
 * Wraps an inflated title bar layout, finds its back, second back, title, collect, share and
 * feedback views by id, and offers chained setters that show, hide, color and wire them. The root
 * view is made visible on construction, and the title background view is shown only on API 19 or
 * newer. Most setters do nothing when the layout lacks their view. Several of them, such as the
 * icon and feedback setters, also make their view visible. hideTitleBar, showTitleLine and
 * setCollectEnabled expect their view to be present.
 */
package com.talroto.player.titlebar;

import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroto.player.util.AppUtils;
import com.wanme.R;

public class TitleBar {

    private ImageView backButton;
    private ImageView secondBackButton;
    private TextView titleText;
    private ImageView collectButton;
    private ImageView shareButton;
    private TextView feedbackButton;
    private View titleLine;
    private View titleBar;
    private View titleBackground;
    private View rootView;

    /**
     * The given view must be non-null, since it is made visible before any lookup.
     */
    public TitleBar(View view) {
        this.rootView = view;
        this.rootView.setVisibility(View.VISIBLE);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_com_title_back_icon);
        secondBackButton = (ImageView) rootView.findViewById(R.id.iv_com_title_back_icon2);
        titleText = (TextView) rootView.findViewById(R.id.tv_com_title_title);
        collectButton = (ImageView) rootView.findViewById(R.id.iv_com_title_collect);
        shareButton = (ImageView) rootView.findViewById(R.id.iv_com_title_shared);
        feedbackButton = (TextView) rootView.findViewById(R.id.tv_idea_feedback_btn);
        titleLine =  rootView.findViewById(R.id.title_line);
        titleBar = rootView.findViewById(R.id.app_list_title_bar);
        titleBackground = rootView.findViewById(R.id.vv_com_title);
        // The background is shown from API 19 on and set GONE below it, for example on API 18. A
        // missing view is simply skipped.
        if (titleBackground != null && Build.VERSION.SDK_INT >= 19) {
            titleBackground.setVisibility(View.VISIBLE);
        } else if (titleBackground != null) {
            titleBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Empty body: calling reset leaves every view as it is.
     */
    public void reset() {

    }

    /**
     * The argument is applied as a color value, not a resource id, and any int is accepted.
     */
    public TitleBar setBackgroundColor(int colorId) {
        if (titleBackground != null) {
            titleBackground.setBackgroundColor(colorId);
        }
        return this;
    }

    /**
     * Only a positive int is applied. 0 and negative ints, which include every ARGB value whose
     * alpha is 0x80 or above, leave the background unchanged.
     */
    public TitleBar setBackgroundColorIfValid(int color) {
        if (titleBackground != null && color > 0) {
            titleBackground.setBackgroundColor(color);
        }
        return this;
    }


    public TitleBar setBackIcon(int iconId) {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(iconId);
        }
        return this;
    }

    public TitleBar setSecondBackIcon(int iconId) {
        if (secondBackButton != null) {
            secondBackButton.setVisibility(View.VISIBLE);
            secondBackButton.setImageResource(iconId);
        }
        return this;
    }

    public TitleBar setCollectIcon(int normalImgId) {
        if (collectButton != null) {
            collectButton.setVisibility(View.VISIBLE);
            collectButton.setImageResource(normalImgId);
        }
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setTitleBarClickListener(View.OnClickListener onClickListener) {
        if (titleBar != null) {
            titleBar.setOnClickListener(onClickListener);
        }
    }

    /**
     * INVISIBLE keeps the title's space, while hideTitleText uses GONE and frees it.
     */
    public TitleBar hideTitle() {
        if (titleText != null) {
            titleText.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * GONE removes the bar from layout, whereas setTitleBarInvisible keeps its space.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public TitleBar hideTitleBackground() {
        if (titleBackground != null) {
            titleBackground.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A resId of 0 or below is ignored, leaving the current background.
     */
    public TitleBar setTitleBarBackgroundResource(int resId) {
        if (titleBar != null && resId > 0) {
            titleBar.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * Takes a color value, passed straight to setTextColor.
     */
    public TitleBar setTitleColor(int colorId) {
        if (titleText != null) {
            titleText.setTextColor(colorId);
        }
        return this;
    }


    public TitleBar hideCollectAndShareIcons() {
        if (collectButton != null) {
            collectButton.setVisibility(View.GONE);
        }
        if (shareButton != null) {
            shareButton.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar hideTitleText() {
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar showTitleLine() {
        titleLine.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows share and hides collect together, so the two are never both shown by this call.
     */
    public TitleBar showShareHideCollect() {
        if (shareButton != null) {
            shareButton.setVisibility(View.VISIBLE);
        }
        if (collectButton != null) {
            collectButton.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setTitleBarInvisible() {
        if (titleBar != null) {
            titleBar.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * Uses the c_00000000c color resource, resolved through AppUtils.getColor.
     */
    public TitleBar setTitleBarDefaultColor() {
        if (titleBar != null) {
            titleBar.setBackgroundColor(AppUtils.getColor(R.color.c_00000000c));
        }
        return this;
    }

    public TitleBar showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Size is in sp, and the feedback view is made visible as a side effect.
     */
    public TitleBar setFeedbackTextSize(int size) {
        if (feedbackButton != null) {
            feedbackButton.setVisibility(View.VISIBLE);
            feedbackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return this;
    }

    /**
     * A null listener is ignored, so an earlier listener stays attached. The collect, share and
     * second back setters follow the same rule.
     */
    public TitleBar setBackClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null && backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Empty or null text is ignored, keeping the current title.
     */
    public TitleBar setTitleText(String title) {
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        return this;
    }


    public TitleBar setShareIcon(int normalImgId) {
        if (shareButton != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(normalImgId);
        }
        return this;
    }

    /**
     * Behaves the same as setFeedbackColor; both pass the int straight to setTextColor.
     */
    public TitleBar setFeedbackTextColor(int color) {
        if (feedbackButton != null) {
            feedbackButton.setTextColor(color);
        }
        return this;
    }

    public TitleBar setFeedbackColor(int colorId) {
        if (feedbackButton != null) {
            feedbackButton.setTextColor(colorId);
        }
        return this;
    }

    public TitleBar hideCollectIcon() {
        if (collectButton != null) {
            collectButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Collect becomes INVISIBLE and keeps its space, while share becomes GONE.
     */
    public TitleBar hideIconsInvisible() {
        if (collectButton != null) {
            collectButton.setVisibility(View.INVISIBLE);
        }
        if (shareButton != null) {
            shareButton.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setCollectClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null && collectButton != null) {
            collectButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * INVISIBLE keeps the icon's space in the layout.
     */
    public TitleBar hideBackIcon() {
        if (backButton != null) {
            backButton.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public TitleBar hideSecondBackIcon() {
        if (secondBackButton != null) {
            secondBackButton.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * Only toggles clickability; setCollectEnabled changes the enabled state instead.
     */
    public TitleBar setCollectClickable(boolean isClickable) {
        if (collectButton != null) {
            collectButton.setClickable(isClickable);
        }
        return this;
    }

    public TitleBar setCollectEnabled(boolean collected) {
        if (collected) {
            collectButton.setEnabled(true);
        } else {
            collectButton.setEnabled(false);
        }
        return this;
    }

    /**
     * These getters return null when the layout has no matching view.
     */
    public View getTitleBar() {
        return titleBar;
    }

    public TitleBar setShareClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null && shareButton != null) {
            shareButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Unlike the other listener setters, this passes a null listener through, and it always makes
     * the feedback view visible.
     */
    public TitleBar setFeedbackClickListener(View.OnClickListener onClickListener) {
        if (feedbackButton != null) {
            feedbackButton.setVisibility(View.VISIBLE);
            feedbackButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    public TitleBar hideFeedback() {
        if (feedbackButton != null) {
            feedbackButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Empty text neither shows the view nor changes its label.
     */
    public TitleBar setFeedbackText(String text) {
        if (feedbackButton != null && !TextUtils.isEmpty(text)) {
            feedbackButton.setVisibility(View.VISIBLE);
            feedbackButton.setText(text);
        }
        return this;
    }

    public TitleBar setSecondBackClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null && secondBackButton != null) {
            secondBackButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    public View getShareButton() {
        return shareButton;
    }

    public View getCollectButton() {
        return collectButton;
    }


}
