/*
 * Receives the X5 web core's setup results for MyApplication and logs each stage twice, through
 * LogUtils and Log.e, under the tag MyApplication.
 */
package com.talroto.player;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.talroto.player.util.LogUtils;
import com.talroto.player.weight.X5WebView;

class X5InitCallback implements QbSdk.PreInitCallback {
    final MyApplication application;

    X5InitCallback(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public void onCoreInitFinished() {
        LogUtils.log("MyApplication", (Object) "X5 init onCoreInitFinished");
        Log.e("MyApplication", "X5 init onCoreInitFinished");
    }

    @Override
    public void onViewInitFinished(boolean success) {
        // 内核加载成功后预先创建一个 X5WebView
        if (success) {
            // On success, one X5WebView is built with the application context and then dropped,
            // because no reference to it is kept.
            new X5WebView(application);
        }
        LogUtils.log("MyApplication", (Object) ("X5 onViewInitFinished " + success));
        Log.e("MyApplication", "X5 onViewInitFinished " + success);
    }
}
