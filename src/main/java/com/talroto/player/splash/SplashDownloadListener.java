package com.talroto.player.splash;

import com.talroto.player.network.retrofit.DownloadListener;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

/**
 * Reports progress of the splash image download into the app's files directory.
 */
class SplashDownloadListener implements DownloadListener {
    final SplashPresenter presenter;

    SplashDownloadListener(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(long total, long progress, boolean done) {
        LogUtils.log("SplashPresenter", (Object) ("splash正在下载,是否完成?:" + done));
    }

    @Override
    public void onStart() {
        LogUtils.log("SplashPresenter", (Object) "splash准备开始下载");
    }

    @Override
    public void onSuccess() {
        LogUtils.log("SplashPresenter", "完成下载");
        // The splash is enabled only after a complete download; errors leave isSplash false
        // (cleared before the download), so the next start downloads again.
        PreferenceHelper.putBoolean(PrefKeys.isSplash, true);
    }

    @Override
    public void onError(String msg) {
        LogUtils.log("SplashPresenter", msg);
    }
}
