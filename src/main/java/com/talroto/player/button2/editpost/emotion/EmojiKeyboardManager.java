/*
 * Switches an emoji panel into the space the soft keyboard occupies, sizing the panel to the
 * keyboard height it measures from the window's visible frame. Build it with newInstance, then
 * chain the setters for the toggle, panel, frame, both edit texts and the observed view before
 * calling showEmojiPanel or hidePanel, because those methods use the fields without null checks.
 * Every positive measurement is saved in private shared preferences, so one good reading is reused
 * in later sessions when the keyboard is closed. It also opens the shared photo picker, hiding the
 * panel first.
 */
package com.talroto.player.button2.editpost.emotion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.files.PhotoPicker;
import com.talroto.player.files.PhotoRequestListener;
import com.talroto.player.util.AppUtils;

public class EmojiKeyboardManager {

    /**
     * Preferences file and key that hold the last positive keyboard height in pixels; every
     * instance reads and writes the same entry.
     */
    private static final String PREFS_NAME = "com.mumu.easyemoji";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";
    CheckBox emojiToggle;
    View emojiPanelView;
    FrameLayout emojiFrame;
    EditText editText;
    InputMethodManager inputMethodManager;
    View observedView;
    private SharedPreferences preferences;
    private Activity activity;
    private EditText commentEditText;

    /**
     * Private so that each instance comes from newInstance with its activity, preferences and
     * input method manager already set.
     */
    private EmojiKeyboardManager() { }

    public static EmojiKeyboardManager newInstance(Activity activity) {
        EmojiKeyboardManager keyboardManager = new EmojiKeyboardManager();
        keyboardManager.activity = activity;
        keyboardManager.preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        keyboardManager.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboardManager;
    }

    /**
     * Navigation bar height, taken as the real display height minus the usable display height; for
     * example 1920 real and 1800 usable give 120, and equal heights give 0.
     */
    @TargetApi(17)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int renew = metrics.heightPixels;
        if (renew > height) {
            return renew - height;
        }
        return 0;
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible frame; for example a
     * root of 1920 and a visible bottom of 1200 give 720, and subtracting a 120 navigation bar
     * leaves 600.
     */
    private int measureSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int totalHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = totalHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight -= getNavigationBarHeight();
        }
        // Only positive results are stored, so a reading taken with the keyboard closed never
        // overwrites a good height; isSoftInputVisible refreshes the stored value too.
        if (softInputHeight > 0) {
            preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }
        Log.e("检测到了吗+++++++", "大小是+++++" + softInputHeight);
        return softInputHeight;
    }

    private boolean isSoftInputVisible() {
        return measureSoftInputHeight() != 0;
    }

    /**
     * Pins the observed view at its current pixel height and sets its weight to 0 so it no longer
     * stretches; its layout params must be LinearLayout ones or the cast throws.
     */
    final void restoreObservedHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) observedView.getLayoutParams();
        params.height = observedView.getHeight();
        params.weight = 0;
    }

    /**
     * Uses the live keyboard height, or the stored one (571 if nothing is stored) when the
     * keyboard is closed; the measurement is taken before the keyboard is hidden.
     */
    final void showPanel() {
        int softInputHeight = measureSoftInputHeight();
        if (softInputHeight == 0) {
            // get last time input mode soft input height
            softInputHeight = preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 571);
        }
        emojiPanelView.getLayoutParams().height = softInputHeight;

        //hide soft input if any
        hideKeyboard(editText.getWindowToken());
        emojiFrame.setVisibility(View.VISIBLE);
        emojiPanelView.setVisibility(View.VISIBLE);
    }

    final void focusEditText() {
        editText.requestFocus();
        // Posting runs ShowKeyboardRunnable after the focus request rather than inside it.
        editText.post(new ShowKeyboardRunnable(this));
    }

    final void showKeyboardDelayed() {
        final long MAGIC_DELAY = 200;
        editText.postDelayed(new WeightResetRunnable(this), MAGIC_DELAY);
    }

    public EmojiKeyboardManager setEmojiPanelView(View panelView) {
        this.emojiPanelView = panelView;
        return this;
    }

    public EmojiKeyboardManager setCommentEditText(EditText commentEditText) {
        this.commentEditText = commentEditText;
        return this;
    }

    public void pausePlayback() {
        PhotoPicker.getInstance(activity.getApplicationContext()).release();
    }

    public EmojiKeyboardManager setEmojiToggle(CheckBox emojiToggle) {
        this.emojiToggle = emojiToggle;
        return this;
    }

    public EmojiKeyboardManager setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public EmojiKeyboardManager setEmojiFrame(FrameLayout frameLayout) {
        this.emojiFrame = frameLayout;
        return this;
    }

    /**
     * Also registers OneShotLayoutListener on the view's tree observer; any failure, such as a
     * null view, is printed and swallowed.
     */
    public EmojiKeyboardManager setObservedView(View observedView) {
        this.observedView = observedView;
        try {
            this.observedView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Hides the panel, then sets up the shared PhotoPicker for single selection without cropping
     * and routes its results to requestListener before showing the source dialog.
     */
    public void playItem(PhotoRequestListener requestListener, int code) {
        emojiPanelView.setVisibility(View.GONE);
        PhotoPicker.getInstance(activity.getApplicationContext()).takePhotoList(code);
        PhotoPicker.getInstance(activity.getApplicationContext()).setListener(requestListener);
        PhotoPicker.getInstance(activity.getApplicationContext()).setCropEnabled(false);
        PhotoPicker.getInstance(activity.getApplicationContext()).setMultiMode(false);
        PhotoPicker.getInstance(activity.getApplicationContext()).showPhotoSourceDialog();
    }

    /**
     * Rebuilds the emoji page on every call, then takes one of four paths. If the panel is
     * showing, ToggleOffRunnable is posted after 50 ms. If the keyboard is open, ToggleOnRunnable
     * is posted after 100 ms. Otherwise a usable stored height opens the panel at once and checks
     * the toggle, and anything else posts CheckOnRunnable after 300 ms.
     */
    public void showEmojiPanel(EmojiInputHost emojiInputHost) {
        this.showEmojiFragment(0, emojiInputHost);
        if (this.emojiPanelView.isShown()) {
            AppUtils.postToMainThreadDelayed(new ToggleOffRunnable(this), 50L);
        } else if (this.isSoftInputVisible()) {
            AppUtils.postToMainThreadDelayed(new ToggleOnRunnable(this), 100L);
        } else {
            // A stored 650 opens the panel at once, while a stored 150 waits; a stored 571 cannot
            // be told apart from no value, so it also waits.
            if (preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 571) != 571
                    && preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 571) >= 200) {//键盘获取正常
                this.showPanel();
                this.emojiToggle.setChecked(true);
            } else {
                AppUtils.postToMainThreadDelayed(new CheckOnRunnable(this), 300L);
            }
        }
    }

    public void hidePanel() {
        //hide soft input if any
        hideKeyboard(editText.getWindowToken());
        if (emojiFrame.isShown()) {
            emojiFrame.setVisibility(View.GONE);
            emojiPanelView.setVisibility(View.GONE);
        }
        // commentEditText must have been set, or this throws.
        if (commentEditText.hasFocus()) {
            commentEditText.clearFocus();
        }
    }

    /**
     * 隐藏输入法键盘
     */
    private void hideKeyboard(IBinder bindToken) {
        // A null token, as from an edit text not attached to a window, makes this a no-op;
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        if (bindToken != null) {
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(bindToken, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the frame's content with a new EmojiView whose arguments carry pageIndex under
     * "EmoJiType"; showEmojiPanel always passes 0.
     */
    private void showEmojiFragment(final int pageIndex, EmojiInputHost emojiInputHost) {
        EmojiView emojiView = new EmojiView(activity);
        emojiView.setEmojiInputHost(emojiInputHost);
        Bundle bundle = new Bundle();
        bundle.putInt("EmoJiType", pageIndex);
        emojiView.setArguments(bundle);
        emojiFrame.removeAllViews();
        emojiFrame.addView(emojiView.createView());
    }
}
