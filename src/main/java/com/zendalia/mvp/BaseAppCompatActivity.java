/*
 * Builds every screen the same way: onCreate inflates the subclass's layout against a
 * SwipeBackLayout and lets wrapContentView replace it with a wrapper. It then installs the swipe
 * layout as the window content, and only after that calls onViewCreated with the decor view and
 * the launch intent. The swipe layout field is set in onCreate, so getSwipeBackLayout returns null
 * before it and setSwipeBackEnable throws there.
 */
package com.zendalia.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.android.utilslibrary.UtilsConfig;
import com.zendalia.mvp.swipeback.SwipeBackLayout;

/**
 * Base activity: sets the layout given by {@link #setLayoutId()} inside a swipe-back layout, then
 * hands the views to {@link #onViewCreated(View, Bundle, Intent)}.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    public abstract int setLayoutId();

    public abstract void onViewCreated(View decorView, Bundle savedInstanceState, Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
        // The swipe layout is passed as parent with attachToRoot false, so the layout's root
        // params resolve against a FrameLayout but the view is not added yet; the wrapper decides
        // what gets added.
        View content = LayoutInflater.from(this).inflate(setLayoutId(), swipeBackLayout, false);
        // setLayoutId may change the screen mode (the splash does), so it is read afterwards.
        if (UtilsConfig.screenMode == UtilsConfig.SCREEN_MODE_FULL) {
            // The flag is added before the content is set, so it is already in place when the
            // layout is first shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        swipeBackLayout.addView(wrapContentView(content));
        setContentView(swipeBackLayout);
        // This runs last, so subclasses can find their views through the decor view;
        // savedInstanceState is null on a fresh start.
        onViewCreated(getWindow().getDecorView(), savedInstanceState, getIntent());
    }

    /** The view put into the window for the layout; subclasses may wrap it. */
    protected View wrapContentView(View content) {
        return content;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
