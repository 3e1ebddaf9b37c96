/*
 * Shows the launch screen, then opens the main screen. On creation it builds a handler that holds
 * the activity weakly and picks one of two paths: a downloaded splash image with a skip countdown,
 * or a default image shown for 500 ms. It also asks the presenter for the server time, only while
 * the strategyActive flag is unset, and for the splash configuration. The countdown runs on
 * handler messages posted once per second. The skip button, the last countdown tick and the
 * default path all end in goToMain. onDestroy removes pending messages so no delayed message
 * navigates after the activity is gone.
 */
package com.talroto.player.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.UtilsConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecActivity;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.util.LogUtils;
import com.talroto.player.main.MainActivity;
import com.wanme.R;

import java.lang.ref.WeakReference;

/**
 * SplashActivity 显示APP开屏页面
 */
@CreatePresenter(SplashPresenter.class)
public class SplashActivity extends BaseMvpLecActivity<SplashView, SplashPresenter> implements SplashView {
    /**
     * Message codes for SplashHandler: one countdown tick, and the jump to the main screen.
     */
    private static final int MSG_SKIP_COUNTDOWN = 1;
    private static final int MSG_JUMP_TO_MAIN = 2;

    @BindView(R.id.rl_splash)
    RelativeLayout layoutView;
    /**
     * 开屏图片
     */
    @BindView(R.id.iv_splash)
    ImageView splashAboveView;
    /**
     * 下方logo图片
     */
    @BindView(R.id.iv_splash_our_logo)
    ImageView splashBelowView;
    /**
     * 跳过按钮
     */
    @BindView(R.id.tv_skip_splash)
    TextView skipBtn;

    /**
     * Created in onViewsCreated before initSplashViews posts the first delayed message through it.
     */
    private SplashHandler handler;
    /**
     * 跳过的剩余时间
     */
    private int skipCountdown;

    /**
     * Attached to the skip button at the end of onViewsCreated; debouncing comes from the shared
     * base listener.
     */
    private DebouncedClickListener skipClickListener = new SkipClickListener(this);

    /**
     * Holds the activity only through a WeakReference, so queued delayed messages do not keep the
     * activity reachable on their own.
     */
    private static class SplashHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SKIP_COUNTDOWN:
                    // Worked example with 3 seconds stored: the tick at 1 s shows 2s, the tick at
                    // 2 s shows 1s, and the tick at 3 s sees 1 and posts the jump with no delay,
                    // so the screen lasts about three seconds.
                    if (activity.skipCountdown == 1) {
                        activity.handler.sendEmptyMessageDelayed(MSG_JUMP_TO_MAIN, 0);
                    } else {
                        // Pre-decrement updates the field before formatting, so the label shows
                        // the seconds left after this tick.
                        activity.skipBtn.setText("跳过   " + (--activity.skipCountdown) + "s");
                        activity.handler.sendEmptyMessageDelayed(MSG_SKIP_COUNTDOWN, 1000);
                    }
                    break;
                case MSG_JUMP_TO_MAIN:
                    // 跳转首页
                    activity.goToMain();
                    break;
            }
        }
    }

    @Override
    public int setLayoutId() {
        // Resets the shared screen mode in the utils config every time the layout id is requested.
        UtilsConfig.screenMode = 0;
        return R.layout.splash_layout;
    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending tick and jump message, so no navigation is triggered
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean openLec() {
        return false;
    }

    @Override
    public void onViewsCreated(View view, Bundle mSavedInstanceState, Intent intent) {
        handler = new SplashHandler(this);
        initSplashViews();
        /**
         * 获取服务器时间
         */
        LogUtils.log("fza", "SplashActivity  onViewsCreated");
        // SplashInfoCallback sets strategyActive after a successful reply, so later launches skip
        // this request.
        if (!PreferenceHelper.getBoolean(PrefKeys.strategyActive, false)) {
            getMvpPresenter().fetchServerTime();
        }
        /**
         * 获取当前应用的各项配置
         */
        getMvpPresenter().fetchSplashInfo();
        skipBtn.setOnClickListener(skipClickListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDataResult(Object result) {

    }

    // 开屏界面logo缩放动画
    private void playLogoAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        layoutView.setAnimation(scaleAnimation);
    }

    // 开屏页判断并处理
    private void initSplashViews() {
        // isSplash is set true only by SplashDownloadListener after a completed download into
        // splash.jpg, so this branch expects that file to be present.
        if (PreferenceHelper.getBoolean(PrefKeys.isSplash, false)) {
            // A stored show time of 0 or below, or no stored value, falls back to 3 seconds; both
            // branches show the skip button with the starting count.
            skipCountdown = PreferenceHelper.getInt(PrefKeys.splashShowTime, 0);
            if (skipCountdown > 0) {
                skipBtn.setVisibility(View.VISIBLE);
                skipBtn.setText("跳过   " + skipCountdown + "s");
            } else {
                skipCountdown = 3;
                skipBtn.setVisibility(View.VISIBLE);
                skipBtn.setText("跳过   " + skipCountdown + "s");
            }
            splashAboveView.setVisibility(View.VISIBLE);//开屏大图显示
            splashBelowView.setVisibility(View.VISIBLE);
            // Disk caching is off so a newly downloaded splash.jpg at the same path is read fresh;
            // a failed load shows the default icon instead.
            Glide.with(AppContextHolder.getContext())
                    .load("file://" + getFilesDir() + "/splash.jpg")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(0)//设置占位图
                    .error(R.drawable.default_icon_0) // 设置错误图片
                    .into(splashAboveView);
            splashBelowView.setImageResource(R.drawable.has_splash_default_icon);
            // First countdown tick after one second; SplashHandler carries the rest of the
            // sequence.
            handler.sendEmptyMessageDelayed(MSG_SKIP_COUNTDOWN, 1000);
            layoutView.setBackgroundColor(Color.TRANSPARENT);
            // Taps on the root layout go to a listener that does nothing, so only the skip button
            // reacts during the countdown.
            layoutView.setOnClickListener(new NoOpClickListener(this));
        } else {
            // No finished download: show the default image on a solid colour, hide the logo and
            // skip button, and jump after 500 ms.
            layoutView.setBackgroundColor((AppUtils.getColor(R.color.c_ffd200)));
            splashAboveView.setVisibility(View.VISIBLE);
            splashAboveView.setImageResource(R.drawable.default_splash);
            splashBelowView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(MSG_JUMP_TO_MAIN, 500);
        }
    }

    /**
     * 跳转到主页
     */
    final void goToMain() {
        // Shared exit for the skip click and both handler paths: starts the main activity, then
        // finishes this one through the utils library.
        ActivityUtils.startActivity(new Intent(SplashActivity.this, MainActivity.class));
        ActivityUtils.finishActivity(SplashActivity.class);
    }

}
