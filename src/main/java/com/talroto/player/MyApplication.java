/*
 * Sets up process-wide services when the app process starts. attachBaseContext installs MultiDex
 * before any other code runs. onCreate then registers the application context, creates a static
 * main-thread Handler and starts X5 web core setup with an X5InitCallback. It also installs the
 * crash handler, configures analytics and sharing, and gives PhotoPicker its file provider
 * authority. The static handler is null until onCreate has run.
 */
package com.talroto.player;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.android.utilslibrary.AppContextHolder;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.talroto.player.files.PhotoPicker;
import com.talroto.player.support.crash.CrashHandler;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";


    private static Handler handler;


    /**
     * 友盟统计与分享平台配置
     */
    private void initShareSdk() {
        // Both flags follow BuildConfig.DEBUG, which is false in this release build, so
        // MobclickAgent runs without debug mode and without catching uncaught exceptions.
        MobclickAgent.setDebugMode(BuildConfig.DEBUG);
        MobclickAgent.setCatchUncaughtExceptions(BuildConfig.DEBUG);
        UMShareAPI.get(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
        String packageName = getPackageName();
        // Keys are chosen by the runtime package name. A package matching neither branch registers
        // no Weixin or QQ Zone keys. Both branches share the QQ pair and differ only in the Weixin
        // pair.
        if (packageName.equals("com.wanme")) {
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        } else if (packageName.equals("com.wanme.jinli")) {
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_2", "YOUR_WEIXIN_APP_SECRET_2");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }

    /**
     * 初始化腾讯 X5 内核
     */
    private void initX5() {
        // Progress and the final result come back through X5InitCallback, which holds this
        // application.
        QbSdk.initX5Environment(this, new X5InitCallback(this));
    }


    /**
     * Returns null if called before onCreate has assigned the handler.
     */
    public static Handler getMyHanlder() {
        return handler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded by the setup steps in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        handler = new Handler();
        initX5();
        CrashHandler.getInstance().init(getApplicationContext());
        initShareSdk();
        // The authority is the package name plus ".fileprovider"; for com.wanme this gives
        // com.wanme.fileprovider.
        PhotoPicker.setFileProviderAuthority(getPackageName() + ".fileprovider");
    }

}
