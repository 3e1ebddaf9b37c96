/*
 * Builds a themed popup from dialog_layout and offers chained setters that show, hide, color, size
 * and fill its title, message, custom and button panels. getInstance keeps one static instance and
 * replaces it when asked for a Context with a different hashCode, so callers configure the shared
 * dialog through setters and then call show. onCreate stretches the window to full screen and
 * mainLayout covers it as a backdrop. DialogTouchListener dismisses on a backdrop click while
 * cancelable is true, and DialogShowListener reveals parentPanel and plays the entry effect on
 * mainLayout. dismiss clears the static instance, so the next getInstance call builds a new
 * dialog.
 */
package com.talroto.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.utilslibrary.DensityUtils;
import com.android.utilslibrary.ScreenUtils;
import com.talroto.player.dialog.effect.BaseEffect;
import com.talroto.player.dialog.effect.Effectstype;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

public class CustomDialog extends Dialog implements DialogInterface {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built dialog to
     * other threads.
     */
    private static volatile CustomDialog instance;
    /**
     * hashCode of the Context the current instance was built for; it stays 0 until the first
     * getInstance call.
     */
    private static int lastContextHash;
    private View dialogView;
    LinearLayout parentPanel;
    private RelativeLayout mainLayout;
    private LinearLayout topPanel;
    private LinearLayout contentPanel;
    private FrameLayout customPanel;
    private TextView titleView;
    private TextView messageView;
    private View titleDivider;
    private Button positiveButton;
    private Button negativeButton;
    private View buttonLayout;
    private View buttonDivider;
    private ImageView closeButton;
    private View buttonLine;
    private ImageView successIcon;
    private final String defaultTitleColor = "#FFFFFFFF";
    private final String defaultDividerColor = "#11000000";
    private final String defaultMessageColor = "#FFFFFFFF";
    private final String defaultPanelColor = "#FFE74C3C";
    /**
     * -1 means keep the effect's own duration; any other value is applied through Math.abs in
     * applyEffect.
     */
    private int animDuration;
    /**
     * Read by DialogTouchListener on a backdrop click. Both setCancelableOption and
     * setOutsideTouchCancel write it, so whichever is called last decides.
     */
    boolean cancelable;
    /**
     * When false, DialogShowListener still reveals parentPanel but plays no effect.
     */
    boolean animateOnShow;
    /**
     * Stays null until setEffect is called; on first show DialogShowListener stores Slidetop here,
     * and later shows reuse it.
     */
    Effectstype effectType = null;

    private CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.animDuration = -1;
        this.cancelable = true;
        this.animateOnShow = true;
        // Failures in initViews are printed and swallowed, so the constructor still returns a
        // dialog whose view fields may be null.
        try {
            initViews(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static instance makes the next getInstance call build a new dialog, even
        // for the same Context.
        if (this.dialogView != null) {
            this.dialogView = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    public CustomDialog setTitleColor(String color) {
        this.titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public CustomDialog centerMessage() {
        this.messageView.setGravity(Gravity.CENTER);
        return this;
    }

    public CustomDialog showButtonLine() {
        this.buttonLine.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Uses the same color literals as the default* fields; an invalid string here would make
     * Color.parseColor throw.
     */
    public CustomDialog applyDefaultColors() {
        this.titleView.setTextColor(Color.parseColor("#FFFFFFFF"));
        this.titleDivider.setBackgroundColor(Color.parseColor("#11000000"));
        this.messageView.setTextColor(Color.parseColor("#FFFFFFFF"));
        this.parentPanel.setBackgroundColor(Color.parseColor("#FFE74C3C"));
        return this;
    }

    public CustomDialog setDefaultSize() {
        if (this.parentPanel != null) {
            // Fixed 240×245 dp panel. CENTER_IN_PARENT is a RelativeLayout rule, so parentPanel
            // must sit in a RelativeLayout.
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(240.0f), DensityUtils.dp2px(245.0f));
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            this.parentPanel.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * Margins are cleared only when both buttons exist. The cast requires each button to sit in a
     * LinearLayout.
     */
    public CustomDialog removeButtonMargins() {
        if (!(this.positiveButton == null || this.negativeButton == null)) {
            ((LinearLayout.LayoutParams) this.positiveButton.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((LinearLayout.LayoutParams) this.negativeButton.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        return this;
    }

    public CustomDialog setTitleBackgroundResource(int resId) {
        if (this.titleView != null) {
            this.titleView.setBackgroundResource(resId);
        }
        return this;
    }

    public CustomDialog hideTitle() {
        if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomDialog setMessageColor(int colorResId) {
        this.messageView.setTextColor(AppUtils.getColor(colorResId));
        return this;
    }

    public CustomDialog setMessageTextSize(int sizeSp) {
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /**
     * The int argument is boxed into a non-null Integer by setViewVisible, so the icon is made
     * visible for any resId, including 0.
     */
    public CustomDialog setSuccessIcon(int resId) {
        setViewVisible(this.successIcon, resId);
        this.successIcon.setImageResource(resId);
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window fills the screen, so mainLayout acts as the backdrop that takes outside clicks.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    public CustomDialog setTitleColorRes(int colorResId) {
        this.titleView.setTextColor(AppUtils.getColor(colorResId));
        return this;
    }


    public CustomDialog setTitleTextSize(int sizeSp) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    @Override
    public void show() {
        try {
            // An empty title hides the whole topPanel at show time. Any exception from showing is
            // printed and swallowed, leaving the dialog unshown.
            if (this.titleView.getText().equals("")) {
                this.topPanel.setVisibility(View.GONE);
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomDialog setDividerColor(String color) {
        // Any non-null string shows the divider; a malformed color string makes Color.parseColor
        // throw after the divider is already visible.
        setViewVisible(this.titleDivider, color);
        this.titleDivider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * A null title hides topPanel. An empty one shows topPanel but keeps the old text. A non-empty
     * title shows titleView and hides customPanel, so custom content added earlier disappears.
     */
    public CustomDialog setTitleText(CharSequence text) {
        setViewVisible(this.topPanel, text);
        if (!TextUtils.isEmpty(text)) {
            this.titleView.setText(text);
            this.titleView.setVisibility(View.VISIBLE);
            this.customPanel.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Minimum height is 60% of the screen height, cut to an int; for example, a 1920 px screen
     * gives 1152 px.
     */
    public CustomDialog setCustomHeight() {
        if (this.customPanel != null) {
            this.customPanel.setMinimumHeight((int) (ScreenUtils.getScreenHeight() * 0.6d));
        }
        return this;
    }

    public CustomDialog setPositiveButtonColor(int colorResId) {
        if (this.positiveButton != null) {
            this.positiveButton.setTextColor(AppUtils.getColor(colorResId));
        }
        return this;
    }

    /**
     * Also forces the button row visible, even when only the color changes.
     */
    public CustomDialog setNegativeButtonColor(int colorResId) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        if (this.negativeButton != null) {
            this.negativeButton.setTextColor(AppUtils.getColor(colorResId));
        }
        return this;
    }

    public CustomDialog showNegativeButtonNoMargin() {
        this.buttonLayout.setVisibility(View.VISIBLE);
        if (this.negativeButton != null) {
            ((LinearLayout.LayoutParams) this.negativeButton.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        return this;
    }

    /**
     * Also shows buttonDivider. The height is fixed at 54 dp, which is 162 px at density 3.
     */
    public CustomDialog setNegativeButtonHeight() {
        this.buttonDivider.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.negativeButton.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(54.0f);
        this.negativeButton.setLayoutParams(layoutParams);
        return this;
    }


    /**
     * 同一 Context 复用同一个实例，Context 变化时重新创建
     */
    public static CustomDialog getInstance(Context context) {
        // A null Context returns null without touching the cached instance or the stored hash.
        if (context == null) {
            return null;
        }
        // Only hash codes are compared. A Context with a new hash drops the old instance without
        // dismissing it, while two Contexts with equal hashes share one dialog.
        int hashCode = context.hashCode();
        if (lastContextHash != hashCode) {
            lastContextHash = hashCode;
            instance = null;
        }
        if (instance == null) {
            // Double-checked locking: the lock is taken only when no instance exists, and the null
            // test is repeated inside it. The hash check above runs outside the lock.
            synchronized (CustomDialog.class) {
                if (instance == null) {
                    instance = new CustomDialog(context, R.style.dialog_untran);
                }
            }
        }
        return instance;
    }


    /**
     * Each findViewById result is cast to a fixed widget type, so the layout must use those types
     * for these ids. Listeners are attached last, after setContentView.
     */
    private void initViews(Context context) {
        this.dialogView = View.inflate(context, R.layout.dialog_layout, null);
        this.parentPanel = (LinearLayout) this.dialogView.findViewById(R.id.parentPanel);
        this.mainLayout = (RelativeLayout) this.dialogView.findViewById(R.id.main);
        this.topPanel = (LinearLayout) this.dialogView.findViewById(R.id.topPanel);
        this.contentPanel = (LinearLayout) this.dialogView.findViewById(R.id.contentPanel);
        this.customPanel = (FrameLayout) this.dialogView.findViewById(R.id.customPanel);
        this.titleView = (TextView) this.dialogView.findViewById(R.id.alertTitle);
        this.messageView = (TextView) this.dialogView.findViewById(R.id.message);
        // Lets a message longer than the view's height scroll inside messageView.
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.titleDivider = this.dialogView.findViewById(R.id.titleDivider);
        this.positiveButton = (Button) this.dialogView.findViewById(R.id.button1);
        this.negativeButton = (Button) this.dialogView.findViewById(R.id.button2);
        this.buttonLayout = this.dialogView.findViewById(R.id.ll_dialog_button_layou);
        this.buttonDivider = this.dialogView.findViewById(R.id.button_divder);
        this.closeButton = (ImageView) this.dialogView.findViewById(R.id.iv_close_dialog);
        this.buttonLine = this.dialogView.findViewById(R.id.vv_dialog_button_line);
        this.successIcon = (ImageView) this.dialogView.findViewById(R.id.iv_task_success_bg);
        setContentView(this.dialogView);
        setOnShowListener(new DialogShowListener(this));
        this.mainLayout.setOnClickListener(new DialogTouchListener(this));

    }

    public CustomDialog showCloseButton() {
        if (this.closeButton != null) {
            this.closeButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * As with setSuccessIcon, the boxed resId is never null, so contentPanel is always made
     * visible before the text is set.
     */
    public CustomDialog setMessageResId(int resId) {
        setViewVisible(this.contentPanel, resId);
        this.messageView.setText(resId);
        return this;
    }

    public CustomDialog setAnimate(boolean animate) {
        this.animateOnShow = animate;
        return this;
    }

    /**
     * Colors the full-screen backdrop behind parentPanel.
     */
    public CustomDialog setBackgroundColor(int color) {
        this.mainLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * A null message hides contentPanel; an empty one shows it but keeps the previous text.
     */
    public CustomDialog setMessage(CharSequence text) {
        setViewVisible(this.contentPanel, text);
        if (!TextUtils.isEmpty(text)) {
            this.messageView.setText(text);
        }
        return this;
    }

    public CustomDialog setButtonBackgroundResource(int resId) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.positiveButton.setBackgroundResource(resId);
        this.negativeButton.setBackgroundResource(resId);
        return this;
    }

    public CustomDialog setButtonLayoutColor(int color) {
        if (this.buttonLayout != null) {
            this.buttonLayout.setBackgroundColor(color);
        }
        return this;
    }

    public CustomDialog setAnimDuration(int duration) {
        this.animDuration = duration;
        return this;
    }

    public CustomDialog hideMessage() {
        if (this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomDialog setParentBackgroundResource(int resId) {
        if (this.parentPanel != null) {
            this.parentPanel.setBackgroundResource(resId);
        }
        return this;
    }

    public CustomDialog setMessageTextColor(String color) {
        this.messageView.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * Shows the button row, then hides the negative button and shows buttonLine, but only when
     * both views exist.
     */
    public CustomDialog setSingleButton() {
        this.buttonLayout.setVisibility(View.VISIBLE);
        if (!(this.negativeButton == null || this.buttonLine == null)) {
            this.negativeButton.setVisibility(View.GONE);
            this.buttonLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setParentBackgroundColor(int color) {
        if (this.parentPanel != null) {
            this.parentPanel.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * Hides the divider and the row only when both exist; otherwise neither is hidden.
     */
    public CustomDialog hideButtons() {
        if (!(this.buttonLayout == null || this.buttonDivider == null)) {
            this.buttonDivider.setVisibility(View.GONE);
            this.buttonLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomDialog setEffect(Effectstype effectstype) {
        this.effectType = effectstype;
        return this;
    }

    /**
     * Always shows the row and the button. Empty text keeps the label already set.
     */
    public CustomDialog setPositiveButtonText(CharSequence text) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        if (this.positiveButton != null) {
            this.positiveButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                this.positiveButton.setText(text);
            }
        }
        return this;
    }

    public CustomDialog setPositiveButtonTextColor(String color) {
        if (this.positiveButton != null) {
            this.positiveButton.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public CustomDialog setNegativeButtonBackgroundResource(int resId) {
        this.negativeButton.setBackgroundResource(resId);
        return this;
    }

    public CustomDialog setPositiveButtonClickListener(View.OnClickListener onClickListener) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.positiveButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Inflates with the given Context rather than the dialog's own, and replaces any existing
     * custom content.
     */
    public CustomDialog setCustomLayout(int layoutId, Context context) {
        View inflate = View.inflate(context, layoutId, null);
        if (this.customPanel.getChildCount() > 0) {
            this.customPanel.removeAllViews();
        }
        this.customPanel.addView(inflate);
        return this;
    }

    /**
     * Hides buttonLine together with the positive button, whereas setSingleButton shows that line.
     */
    public CustomDialog hidePositiveButton() {
        if (!(this.positiveButton == null || this.buttonLine == null)) {
            this.positiveButton.setVisibility(View.GONE);
            this.buttonLine.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike addCustomView, this also swaps parentPanel's background to the touming_bg2 image.
     */
    public CustomDialog setCustomView(View view) {
        if (this.customPanel.getChildCount() > 0) {
            this.customPanel.removeAllViews();
        }
        this.parentPanel.setBackgroundResource(R.mipmap.touming_bg2);
        this.customPanel.addView(view);
        return this;
    }

    public CustomDialog setNegativeButtonText(CharSequence text) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        if (this.negativeButton != null) {
            this.negativeButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                this.negativeButton.setText(text);
            }
        }
        return this;
    }

    /**
     * Sets the Dialog's own cancelable state for the back key and the flag DialogTouchListener
     * reads for backdrop clicks.
     */
    public CustomDialog setCancelableOption(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    public CustomDialog setNegativeButtonTextColor(String color) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        if (this.negativeButton != null) {
            this.negativeButton.setTextColor(Color.parseColor(color));
        }
        return this;
    }


    /**
     * Only null hides the view; empty strings and the boxed number 0 both count as present and
     * make it visible.
     */
    private void setViewVisible(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Top and bottom padding are reset to 0. For example, leftDp 16 at density 2 gives 32 px on
     * the left.
     */
    public CustomDialog setPadding(int leftDp, int rightDp) {
        if (this.mainLayout != null) {
            this.mainLayout.setPadding(DensityUtils.dp2px(leftDp), 0, DensityUtils.dp2px(rightDp), 0);
        }
        return this;
    }


    public CustomDialog setNegativeButtonClickListener(View.OnClickListener onClickListener) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.negativeButton.setOnClickListener(onClickListener);
        return this;
    }

    public CustomDialog addCustomView(View view) {
        if (this.customPanel.getChildCount() > 0) {
            this.customPanel.removeAllViews();
        }
        this.customPanel.addView(view);
        return this;
    }

    /**
     * setCanceledOnTouchOutside covers touches outside the window. Clicks on the full-screen
     * backdrop go through DialogTouchListener, which reads the same cancelable flag.
     */
    public CustomDialog setOutsideTouchCancel(boolean cancel) {
        this.cancelable = cancel;
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A negative duration such as -300 becomes 300 ms. Only exactly -1 leaves the effect's
     * default, and the effect always plays on mainLayout.
     */
    void applyEffect(Effectstype effectstype) {
        BaseEffect animator = effectstype.getAnimator();
        if (this.animDuration != -1) {
            animator.setDuration(Math.abs(this.animDuration));
        }
        animator.play(this.mainLayout);
    }

    public CustomDialog setUniformPadding(int padding) {
        float size = padding;
        // Left and bottom are converted from dp, while right uses padding as raw pixels and top is 0.
        // e.g. padding = 10 at density 3 gives left 30, right 10, bottom 30.
        this.mainLayout.setPadding(DensityUtils.dp2px(size), 0, padding, DensityUtils.dp2px(size));
        return this;
    }


}
