/*
 * Shows a single in-window toast by adding an inflated view to the top activity's decor view and
 * sliding it down and back up with two translationY animators. The view, both animators and a weak
 * reference to the decor view live in static fields, so only one toast exists at a time. Each
 * showToast first calls dismissToast to cancel the old animators and detach the old view. When the
 * top activity is MainActivity, the status bar mode is switched to 1 while the toast shows and set
 * back to lockMode on dismiss.
 */
package com.talroto.player.util;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.DensityUtils;
import com.android.utilslibrary.StatusBarUtils;
import com.talroto.player.MyApplication;
import com.talroto.player.main.MainActivity;
import com.wanme.R;

import java.lang.ref.WeakReference;

public class AnimatedToastUtils {

    public static final int TYPE_ERROR = 0;
    public static final int TYPE_RIGHT = 1;

    /**
     * The currently attached toast view, replaced on every show and detached by dismissToast.
     */
    static View toastView;

    private static ObjectAnimator showAnimator;
    private static ObjectAnimator hideAnimator;

    /**
     * Held weakly, so get() may return null once that window is gone; dismissToast checks for this
     * before removing the view.
     */
    static WeakReference<ViewGroup> decorViewRef;
    /**
     * Status bar mode that dismissToast restores for MainActivity; it is public, so other code can
     * change what gets restored.
     */
    public static int lockMode = 1;

    static void showToast(String info, int type) {
        try {
            if (ActivityUtils.getTopActivity() == null || TextUtils.isEmpty(info)) {
                return;
            }
            boolean isFromMainActivity = ActivityUtils
                    .getTopActivity() instanceof MainActivity;
            // Must run before the fields below are overwritten, otherwise the previous view and
            // animators would be lost while still attached or running.
            dismissToast(isFromMainActivity);
            ViewGroup decorView = (ViewGroup) ActivityUtils.getTopActivity().getWindow()
                    .getDecorView();
            decorViewRef = new WeakReference<>(decorView);
            // On API 23 and up the full layout slides from -79dp to 0. Below that, the little
            // layout slides from -79dp down to 25dp and hides back to -79dp.
            if(Build.VERSION.SDK_INT >= 23){
                if (isFromMainActivity) {
                    StatusBarUtils.setStatusBarMode(1);
                }
                toastView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.toast_layout,null);
                showAnimator = ObjectAnimator.ofFloat(toastView, "translationY", DensityUtils.dp2px(-79f), 0f);
                hideAnimator = ObjectAnimator.ofFloat(toastView, "translationY", 0f, DensityUtils.dp2px(-79f));
            }else{
                toastView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.toast_layout_little,null);
                showAnimator = ObjectAnimator.ofFloat(toastView, "translationY", DensityUtils.dp2px(-79f), DensityUtils.dp2px(25f));
                hideAnimator = ObjectAnimator.ofFloat(toastView, "translationY", DensityUtils.dp2px(25f), DensityUtils.dp2px(-79f));
            }
            TextView tv = (TextView) toastView
                    .findViewById(R.id.tv_toast);
            ImageView imageView = (ImageView) toastView
                    .findViewById(R.id.iv_toast);
            if (type == AnimatedToastUtils.TYPE_ERROR) {
                imageView.setImageResource(R.drawable.toast_error);
            } else {
                imageView.setImageResource(R.drawable.toast_right);
            }
            tv.setText(info);
            showAnimator.setDuration(300);
            showAnimator.start();
            // Timeline: show runs from 0 to 300 ms, and hide waits 2500 ms and then runs 300 ms.
            // The toast is therefore fully in place from 300 ms to 2500 ms and back off-screen at
            // 2800 ms.
            hideAnimator.setStartDelay(2500);
            hideAnimator.setDuration(300);
            hideAnimator.start();
            decorViewRef.get().addView(toastView);
            // The listener receives the same isFromMainActivity flag, so the end-of-hide handling
            // matches how the status bar was set.
            hideAnimator.addListener(new RemoveViewOnEndListener(isFromMainActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point: wraps info and type in a DeferredCallRunnable and posts it to the
     * handler from MyApplication instead of showing it immediately.
     */
    public static void postToast(String info, int type) {
        MyApplication.getMyHanlder().post(new DeferredCallRunnable(info, type));
    }

    /**
     * Every field is null-checked, so a call with nothing shown only restores the status bar.
     * Animators are nulled after cancel, so a second call skips them.
     */
    public static void dismissToast(boolean fromMainActivity) {
        try {
            if(fromMainActivity){
               StatusBarUtils.setStatusBarMode(lockMode);
            }
            if(showAnimator != null){
                showAnimator.cancel();
                showAnimator = null;
            }
            if(hideAnimator != null){
                hideAnimator.cancel();
                hideAnimator = null;
            }
            if(decorViewRef != null && decorViewRef.get() != null && toastView != null) {
                decorViewRef.get().removeView(toastView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
