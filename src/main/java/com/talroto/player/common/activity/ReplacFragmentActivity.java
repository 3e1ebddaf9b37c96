/*
 * Hosts a single fragment chosen by name from the launching intent and places it in the fl_main
 * container. The class_name extra names the fragment. An optional bundle extra stored under that
 * same name supplies its arguments through FragmentFactory. The status bar is styled before the
 * fragment is added. Activity results are passed on to the QQ and Weibo login helpers.
 */
package com.talroto.player.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.utilslibrary.StatusBarUtils;
import com.zendalia.mvp.BaseSupportFragment;
import com.talroto.player.base.BaseActivity;
import com.talroto.player.social.fragment.FragmentFactory;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

import app.login.QqLogin;
import app.login.WeiboLogin;

public class ReplacFragmentActivity extends BaseActivity {
    public static final String FRAGMENT_NAME = "class_name";
    private boolean mStatusBarEnabled = true;

    /**
     * On API 23 and later the status bar becomes transparent, with c_white colour and status bar
     * mode 1. On API 20 to 22 it is coloured c_000000c, and the root view is padded by the status
     * bar height so content starts below it. Older versions are left unchanged.
     */
    private void applyStatusBarStyle(View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.log("ReplacFragmentActivity", "M");
            StatusBarUtils.setTransparent(rootView);
            StatusBarUtils.setStatusBarColor(this, AppUtils.getColor(R.color.c_white));
            StatusBarUtils.setStatusBarMode(1);
        } else {
            LogUtils.log("ReplacFragmentActivity", "NO M");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setStatusBarColor(this, AppUtils.getColor(R.color.c_000000c));
                rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the QQ and Weibo apps answer a login started from a hosted screen as this result
        QqLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        WeiboLogin.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewsCreated(View view, Bundle savedInstanceState, Intent intent) {
        Intent thisIntent = getIntent();
        String name = thisIntent.getStringExtra(FRAGMENT_NAME);
        applyStatusBarStyle(view);
        // The bundle extra is looked up under the fragment's own name, not under a fixed key. A
        // null bundle selects the factory overload that takes only the name.
        Bundle bundle = thisIntent.getBundleExtra(name);
        BaseSupportFragment fragment;
        if (bundle != null) {
            fragment = FragmentFactory.getInstance().getFragment(name, bundle, false);
        } else {
            fragment = FragmentFactory.getInstance().getFragment(name);
        }
        // When the factory returns null, nothing is committed and the container stays empty.
        if(fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_fragment_layout;
    }

}
