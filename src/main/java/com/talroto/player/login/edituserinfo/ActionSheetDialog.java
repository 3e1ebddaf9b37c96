package com.talroto.player.login.edituserinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroto.player.Styleables;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom action sheet made of a dimmed backdrop plus a column of option buttons and a cancel
 * button, all built in code. Option i has view id BUTTON_ID_BASE + i + 1 and is reported to the
 * listener as position i.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {
    
    public static ActionSheetDialog create(Context context) {
        return new ActionSheetDialog(context);
    }

    /** The duration of both the fade-in and slide-in animations. */
    private static final int ENTER_DURATION_MS = 300;

    /** The duration of both the fade-out and slide-out animations. */
    private static final int EXIT_DURATION_MS = 300;

    /** The ID of the backdrop button. */
    private static final int BACKDROP_ID = 10;

    /** The ID used by the cancel button. */
    private static final int CANCEL_BUTTON_ID = 100;

    /** The base ID used for all of the option buttons. */
    private static final int BUTTON_ID_BASE = 100;

    /** The text of the cancel button. */
    private String title = "";

    /** The context used to inflate resources. */
    private Context context;

    /** The {@code Config} used to configure the style of the action sheet. */
    private SheetConfig config;

    /** The list of options. */
    private List<String> options;

    /** The view created by the {@code createContentView} method. */
    private View contentView;

    /** The layout that contains all of the buttons. */
    private LinearLayout buttonContainer;

    /** The backdrop. */
    private View backdrop;

    /** The listener that receives button click callbacks. */
    private ActionSheetListener listener;

    /** Whether this {@code ActionSheet} is hidden. */
    private boolean hidden = true;

    /** Whether the backdrop should receive click events. */
    private boolean backdropClickable;

    
    /**
     * The whole view tree is built here, and the cancel text is read when buttons are built.
     * setSheetTitle must therefore come before setOptions.
     */
    public ActionSheetDialog(Context context){
        // A full-window theme without a title bar lets the backdrop cover the screen.
        super(context, android.R.style.Theme_Light_NoTitleBar);//第一个参数表示上下文
        this.context = context;
        initView();
        getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        // A window background with alpha 0 leaves only the backdrop's own dim visible.
        ColorDrawable dw = new ColorDrawable();
        int alpha = 0;
        dw.setAlpha(alpha);
        getWindow().setBackgroundDrawable(dw);
    }
    
    
    
    /**
     * Creates the fade-in animation.
     * @return the fade-in animation.
     */
    private Animation createFadeInAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(ENTER_DURATION_MS);
        return fadeIn;
    }

    /**
     * Creates the fade-out animation.
     *
     * @return the fade-out animation.
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(EXIT_DURATION_MS);
        // fillAfter keeps the backdrop invisible once the animation ends instead of snapping back
        // to full opacity.
        fadeOut.setFillAfter(true);
        return fadeOut;
    }

    /**
     * Using the {@code options} list, create the buttons and add them to the
     * action sheet dialog.
     */
    private void buildButtons() {
        // With no options only the cancel button is added.
        if (options == null || options.size() <= 0)
        {

            /**
             * 添加取消布局
             */
            Button cancelButton = new Button(context);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
            cancelButton.setId(CANCEL_BUTTON_ID);
            cancelButton.setBackgroundDrawable(config.cancelButtonBackground);//取消按钮的背景色
            cancelButton.setText(title);
            cancelButton.setTextColor(config.cancelTextColor);
            cancelButton.setOnClickListener(this);
            cancelButton.setBackgroundColor(android.R.color.transparent);
            LinearLayout.LayoutParams cancel_buttonParams = createButtonParams();
            cancel_buttonParams.topMargin = config.buttonMargin;
            buttonContainer.addView(cancelButton, cancel_buttonParams);

            buttonContainer.setBackgroundColor(AppUtils.getColor(R.color.c_white)); ///布局的背景色

            return;
        }

        // Each call appends to the container without clearing it, so a second setOptions call
        // shows both sets.
        for (int i = 0; i < options.size(); i++) {
            TextView divider = createDivider();
            Button button = new Button(context);
            // Ids start one past the cancel id of 100, so onClick can tell them apart: option 0 is
            // 101 and option 2 is 103.
            button.setId((i + BUTTON_ID_BASE) + 1);
            button.setOnClickListener(this);
            // Only the array's length and the index decide the background.
            button.setBackgroundDrawable(getButtonBackground(options.toArray(new String[options.size()]), i));
            button.setText(options.get(i));
            button.setTextColor(config.itemTextColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);

            LinearLayout.LayoutParams buttonParams = createButtonParams();
            // The first option sits flush at the top, and later ones get buttonMargin above them.
            if(i > 0) {
                buttonParams.topMargin = config.buttonMargin;
                buttonContainer.addView(button, buttonParams);
            }else{
                buttonContainer.addView(button, buttonParams);
            }

            button.setBackgroundColor(android.R.color.transparent);
            // A divider follows every option, the last included, so one always sits above the
            // cancel button.
            buttonContainer.addView(divider);//文字按钮之间的横线
        }

        // The cancel button always comes last, after all options.
        Button cancelButton = new Button(context);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
        cancelButton.setId(CANCEL_BUTTON_ID);
        cancelButton.setBackgroundDrawable(config.cancelButtonBackground);//取消按钮的背景色
        cancelButton.setText(title);
        cancelButton.setTextColor(config.cancelTextColor);
        cancelButton.setOnClickListener(this);
        cancelButton.setBackgroundColor(android.R.color.transparent);
        LinearLayout.LayoutParams cancel_buttonParams = createButtonParams();
        cancel_buttonParams.topMargin = config.buttonMargin;
        buttonContainer.addView(cancelButton, cancel_buttonParams);

        buttonContainer.setBackgroundColor(AppUtils.getColor(R.color.c_white)); ///布局的背景色
    }

    private TextView createDivider() {
        TextView divider = new TextView(context);
        // One pixel tall and as wide as the container.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1);
        divider.setBackgroundColor(AppUtils.getColor(R.color.c_6e6e6e));
        divider.setLayoutParams(params);
        return divider;
    }
    
    

    /**
     * Creates the slide-in animation.
     *
     * @return the slide-in animation.
     */
    private Animation createSlideInAnimation() {
        // Starts one full height of its own below its resting place and slides up.
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(ENTER_DURATION_MS);
        return slideIn;
    }

    /**
     * Creates the slide-out animation.
     *
     * @return the slide-out animation.
     */
    private Animation createSlideOutAnimation() {
        TranslateAnimation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideOut.setDuration(EXIT_DURATION_MS);
        slideOut.setFillAfter(true);
        // fillAfter keeps the container off screen at the end instead of snapping back.
        return slideOut;
    }

    /**
     * Creates the root view holding the backdrop and the button container.
     *
     * @return the view that contains the action sheet.
     */
    private View createContentView() {

        FrameLayout rootView = new FrameLayout(context);
        FrameLayout.LayoutParams rootViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rootViewParams.gravity = Gravity.BOTTOM;
        rootView.setLayoutParams(rootViewParams);

        backdrop = new View(context);
        backdrop.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255 gives roughly 53% black over the content behind.
        backdrop.setBackgroundColor(Color.argb(136, 0, 0, 0));
        backdrop.setId(BACKDROP_ID);
        // Backdrop clicks reach onClick, which ignores them unless backdropClickable is set.
        backdrop.setOnClickListener(this);

        buttonContainer = new LinearLayout(context);
        FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The buttons hug the bottom edge, and their total height decides how much backdrop stays
        // visible.
        scrollViewParams.gravity = Gravity.BOTTOM;
        buttonContainer.setLayoutParams(scrollViewParams);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);


        rootView.addView(backdrop);
        // Added after the backdrop so the buttons draw on top and take touches within their
        // bounds.
        rootView.addView(buttonContainer);
        return rootView;
    }
    /**
     * Plays the exit animations for the action sheet.
     */
    private void playExitAnimations() {
        Animation slideOut = createSlideOutAnimation();
        // hideSheet calls this after dismiss, so these animations start once dismissal has been
        // requested.
        buttonContainer.startAnimation(slideOut);
        Animation fadeOut = createFadeOutAnimation();

        backdrop.startAnimation(fadeOut);
    }

    /**
     * Obtains the styleable attributes from the context and uses them to create
     * a new {@code Config} used to style the action sheet dialog.
     *
     * @return the newly created {@code Config}.
     */
    private SheetConfig readStyleConfig() {
        // Starts from SheetConfig defaults, so every attribute the theme leaves unset keeps its
        // default.
        SheetConfig config = new SheetConfig(context);

        int resource = R.attr.actionSheetStyle;
        // The numeric indices below are positions in this styleable array and must stay in step
        // with its order.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, Styleables.CircleIndicatorStyleable.ActionSheet, resource, 0);

        // Read the sheetBackground attribute
        Drawable sheetBackground = attributes.getDrawable(0);
        if (sheetBackground != null) {
            config.sheetBackground = sheetBackground;
        }

        // Read the dividerBackground attribute
        Drawable dividerBackground = attributes.getDrawable(3);
        if (dividerBackground != null) {
            config.dividerBackground = dividerBackground;
        }

        // Read the firstButtonBackground attribute
        //
        // This sets the background of the first button if there are two or
        // more buttons.
        Drawable firstButtonBackground = attributes.getDrawable(11);
        if (firstButtonBackground != null) {
            config.firstButtonBackground = firstButtonBackground;
        }

        // Read the middleButtonBackground attribute
        //
        // This sets the background of the second of two buttons and of the
        // buttons between the first and last ones.
        Drawable middleButtonBackground = attributes.getDrawable(7);
        if (middleButtonBackground != null) {
            config.middleButtonBackground = middleButtonBackground;
        }

        // Read the cancelButtonBackground attribute
        //
        // This sets the background of the cancel button.
        Drawable cancelButtonBackground = attributes.getDrawable(6);
        if (cancelButtonBackground != null) {
            config.cancelButtonBackground = cancelButtonBackground;
        }

        // Read the singleButtonBackground attribute
        //
        // This sets the background of the only button.
        Drawable singleButtonBackground = attributes.getDrawable(8);
        if (singleButtonBackground != null) {
            config.singleButtonBackground = singleButtonBackground;
        }

        // Read the cancelTextColor attribute
        //
        // This sets the text color of the cancel button.
        config.cancelTextColor = attributes.getColor(5, config.cancelTextColor);

        // Read the itemTextColor attribute
        //
        // This sets the text color of option buttons.
        config.itemTextColor = attributes.getColor(10, config.itemTextColor);

        // Read the titlePadding attribute
        config.titlePadding = (int) attributes.getDimension(1, config.titlePadding);

        // Read the buttonMargin attribute
        //
        // This sets the top margin of the buttons.
        config.buttonMargin = (int) attributes.getDimension(9, config.buttonMargin);

        // Read the buttonPadding attribute
        config.buttonPadding = (int) attributes.getDimension(4, config.buttonPadding);

        // Read the textSize attribute
        //
        // This sets the text size of all the buttons.
        config.textSize = attributes.getDimensionPixelSize(2, (int) config.textSize);

        // Finally recycle the attributes storage
        attributes.recycle();
        return config;
    }


    /**
     * Creates a new {@code LinearLayoutParams} object for placement into the
     * button container of the action sheet.
     * 
     * @return the new {@code LinearLayoutParams} object.
     */
    public  LinearLayout.LayoutParams createButtonParams() {
        // Every button is 60dp tall, which is 120 px at a density of 2.0.
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dipToPx(60));
    }

    /**
     * Dismisses this dialog and performs the exit animations.
     */
    public void hideSheet() {
        // Guards against dismissing twice. hidden starts true, so hiding before showSheet does
        // nothing.
        if (hidden) {
            return;
        }
        // dismiss() also notifies listener.onDismiss.
        dismiss();
        playExitAnimations();

        hidden = true;
    }

    /**
     * Hides the soft keyboard, reads the style and builds the content view.
     */
    public void initView() {

        // The cast below requires an Activity context whenever the input method is active.
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // Style must be read first because building the view tree reads config.
        config = readStyleConfig();
        contentView = createContentView();

        backdrop.startAnimation(createFadeInAnimation());
        buttonContainer.startAnimation(createSlideInAnimation());

    }

    /**
     * Shows this dialog with the action sheet content.
     */
    public void showSheet() {
        // Calling show again while visible is ignored.
        if (!hidden) {
            return;
        }
        backdrop.startAnimation(createFadeInAnimation());
        buttonContainer.startAnimation(createSlideInAnimation());
        show();
        // The content view is set after show() on every showing.
        getWindow().setContentView(contentView);
        hidden = false;
    }

    // ==========================================
    // Public Instance Methods
    // ==========================================

    @Override
    public void dismiss() {
        super.dismiss();
        hidden = true;
        // Every dismissal through this method notifies the listener, including those started by a
        // click.
        if(listener != null){
            listener.onDismiss();
        }
    }

    // ==========================================
    // View.OnClickListener Methods
    // ==========================================

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        // If the backdrop was clicked but it can't receive click
        // events then don't hide the sheet

        if ((view.getId() == BACKDROP_ID) && !backdropClickable) {
            // Backdrop clicks are ignored unless setBackdropClickable(true) was called.
            return;
        }
        // Hiding runs first, so the listener sees onDismiss before onItemSelected.
        hideSheet();
        if (view.getId() != CANCEL_BUTTON_ID && view.getId() != BACKDROP_ID) {
            if(listener != null) {
                // Id 101 maps back to position 0, and 103 to position 2.
                listener.onItemSelected(this, (view.getId() - BUTTON_ID_BASE) - 1);
            }
            itemClicked = false;
        }

    }

    // ==========================================
    // Private Instance Methods
    // ==========================================

    /**
     * Returns the background {@code Drawable} for the specified {@code position}
     * to be used by the action sheet dialog.
     *
     * @param options the array of options.
     * @param position the specified position.
     * @return the background {@code Drawable}.
     */
    private Drawable getButtonBackground(String[] options, int position) {
        // One option uses the single background, and two options use first then middle.
        if (options.length == 1) {
            return config.singleButtonBackground;
        } else if (options.length == 2) {
            if (position == 0) {
                return config.firstButtonBackground;
            } else if (position == 1) {
                return config.getMiddleButtonBackground();
            }
        } else if (options.length > 2) {
            if (position == 0) {
                return config.firstButtonBackground;
            } else if (position == options.length - 1) {
                // With three or more options, the last option shares the cancel button's
                // background.
                return config.cancelButtonBackground;
            } else {
                return config.getMiddleButtonBackground();
            }
        }
        // Returned for an empty array.
        return null;
    }

    /**
     * Converts from the dp unit to pixel.
     *
     * @param dp the dp value to convert to pixels.
     * @return the number of pixels equivalent to {@code dp}.
     */
    private int dipToPx(int dp) {
        // The cast truncates: 2dp at density 1.5 gives 3 px, and 16dp at 1.75 gives 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }



    // ==========================================
    // Public Instance Methods
    // ==========================================

    /**
     * Sets the text of the cancel button.
     *
     * @param actionSheetTitle the cancel button's new text.
     * @return this {@code ActionSheetDialog} for chaining.
     */
    public ActionSheetDialog setSheetTitle(String actionSheetTitle) {
        title = actionSheetTitle;
        return this;
    }

    /**
     * Sets the text of the cancel button.
     *
     * @param actionSheetTitleRes a {@code String} resource containing the
     *            cancel button's new text.
     * @return this {@code ActionSheetDialog} for chaining.
     */
    public ActionSheetDialog setSheetTitleRes(int actionSheetTitleRes) {
        // The resource string is resolved immediately.
        return setSheetTitle(context.getString(actionSheetTitleRes));
    }

    /**
     * Sets whether the backdrop can receive click events or not.
     *
     * @param backdropClickable {@code true} to allow the backdrop to receive
     *            click events; {@code false} otherwise.
     * @return this {@code ActionSheetDialog} for chaining.
     */
    public ActionSheetDialog setBackdropClickable(boolean backdropClickable) {
        this.backdropClickable = backdropClickable;
        return this;
    }

    public ActionSheetDialog setOptions(String... options) {
        // Null or empty input returns without building anything, not even the cancel button.
        if(options == null || options.length == 0){
            return this;
        }
        // Arrays.asList wraps the given array, so later changes to that array show through this
        // list.
        this.options = Arrays.asList(options);
        buildButtons();
        return this;
    }

    /**
     * onDismiss fires on every dismiss. onItemSelected fires only for option buttons, never for
     * cancel or the backdrop.
     */
    public static interface ActionSheetListener {
        void onItemSelected(ActionSheetDialog actionSheet, int position);
        void onDismiss();
    }

    public ActionSheetDialog setListener(ActionSheetListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean itemClicked = true;

    // ==========================================
    // Inner Classes
    // ==========================================

    /**
     * Used to configure the style of an {@code ActionSheet}.
     */
    @SuppressWarnings("deprecation")
    private class SheetConfig {

        /** The sheet background read from the theme; not applied to any view. */
        private Drawable sheetBackground;

        /** The divider background read from the theme; not applied to any view. */
        private Drawable dividerBackground;

        /**
         * The background of the first option button, if there are two or more
         * options.
         */
        private Drawable firstButtonBackground;

        /**
         * The background of the second of two option buttons, or of the option
         * buttons between the first and last ones.
         */
        private Drawable middleButtonBackground;

        /** The background of the cancel button. */
        private Drawable cancelButtonBackground;

        /** The background of the only button, if there is only one button. */
        private Drawable singleButtonBackground;

        /** The text color of the cancel button. */
        private int cancelTextColor;

        /** The text color of all the option buttons. */
        private int itemTextColor;

        /** The title padding read from the theme; not applied to any view. */
        private int titlePadding;

        /** The top margin used for the option buttons. */
        private int buttonMargin;

        /** The button padding read from the theme; not applied to any view. */
        private int buttonPadding;

        /** The text size used for all of the buttons. */
        private float textSize;

        /** The context used to access resources. */
        private Context context;

        /**
         * Sole constructor.
         *
         * @param context the context used to access resources.
         */
        public SheetConfig(Context context) {
            this.context = context;

            sheetBackground = new ColorDrawable(Color.TRANSPARENT);//布局的背景色
            dividerBackground = new ColorDrawable(Color.BLACK);//分割线的颜色
            // The four button backgrounds start as one shared ColorDrawable instance.
            firstButtonBackground = singleButtonBackground = cancelButtonBackground = middleButtonBackground = new ColorDrawable(Color.GRAY);
            cancelTextColor = Color.BLACK;
            itemTextColor = Color.BLACK;
            titlePadding = dipToPx(20);
            buttonMargin = dipToPx(2);
            buttonPadding = dipToPx(10);
            // Stored in pixels, which is why the buttons set their text size with COMPLEX_UNIT_PX.
            textSize = dipToPx(16);
        }

        /**
         * Converts from the dp unit to pixel.
         *
         * @param dp the dp value to convert to pixels.
         * @return the number of pixels equivalent to {@code dp}.
         */
        private int dipToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * Gets the {@link #middleButtonBackground}. If it is an instance of
         * {@link StateListDrawable} then it is reloaded from the theme.
         *
         * @return the {@link #middleButtonBackground}.
         */
        public Drawable getMiddleButtonBackground() {
            // A StateListDrawable carries pressed or focused state, so reloading gives each caller
            // a fresh instance and one button's state does not leak into another.
            if (middleButtonBackground instanceof StateListDrawable) {
                // Reload the button background so that its state is reset.
                int resource = R.attr.actionSheetStyle;
                TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(null, Styleables.CircleIndicatorStyleable.ActionSheet, resource, 0);
                middleButtonBackground = styledAttributes.getDrawable(7);
                // Recycled only after the drawable has been read.
                styledAttributes.recycle();
            }
            return middleButtonBackground;
        }
    }
}
