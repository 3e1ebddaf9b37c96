/*
 * Requests the activation time and the splash configuration, then turns the configuration into
 * stored preferences and a splash image download. SplashRequestCallback first calls applyConfig,
 * which saves the settings and the new image URL but returns the URL saved before. It then passes
 * that old URL to handleSplashImage, which compares old and new URLs and checks the isSplash flag
 * to decide whether to download into splash.jpg. SplashActivity reads that file on a later launch.
 * isSplash is shared through preferences with SplashDownloadListener and SplashActivity.
 */
package com.talroto.player.splash;

import android.text.TextUtils;

import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.NetworkUtils;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.model.HjResponseInfo;
import com.talroto.player.network.retrofit.DownloadListener;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;
import com.talroto.player.util.AppConfig;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;

class SplashPresenter extends MvpPresenter<SplashView> {

    private static final String TAG = "SplashPresenter";
    /**
     * One listener serves every download; it sets isSplash only when a download succeeds.
     */
    private DownloadListener downloadListener = new SplashDownloadListener(this);
    /**
     * 获取服务器时间
     */
    void fetchServerTime() {
        // The reply goes to SplashInfoCallback, which records the activation flag and time.
        new RetrofitRequest<HjResponseInfo>("http://server.example/")
                .url(ApiUrls.activatePath)
                .responseType(HjResponseInfo.class)
                .execute(new SplashInfoCallback(this));
    }

    /**
     * 获取打开APK 界面信息
     * 重新提供 Splash url 和 展示时间
     */
    void fetchSplashInfo() {
        // The reply goes to SplashRequestCallback, which runs applyConfig and then
        // handleSplashImage.
        new RetrofitRequest<HjResponseInfo>("http://server.example/")
                .url(ApiUrls.openApkPath)
                .responseType(HjResponseInfo.class)
                .execute(new SplashRequestCallback(this));
    }

    /**
     * 加载闪屏并且去下载
     *
     * @param hjResponseInfo
     * @param old_url
     */
    final void handleSplashImage(HjResponseInfo hjResponseInfo, String old_url) {
        // Only the first splash entry is used; a null reply or an empty list leaves isSplash as
        // applyConfig left it.
        if (hjResponseInfo != null) {
            ArrayList<HjResponseInfo.Splash> splash = hjResponseInfo.splash;
            if (splash != null && !splash.isEmpty()) {
                String new_splashImgUrl = hjResponseInfo.splash.get(0).img;
                // An empty image URL turns the splash off for the next launch.
                if (TextUtils.isEmpty(new_splashImgUrl)) {
                    PreferenceHelper.putBoolean(PrefKeys.isSplash, false);
                } else if (NetworkUtils.isConnected()) {
                    // old_url was read before applyConfig saved the new URL. An unchanged URL whose
                    // image finished downloading (isSplash true) skips the download; otherwise the
                    // flag is cleared until the download completes, so a failed one is retried.
                    if (!TextUtils.equals(old_url, hjResponseInfo.splash.get(0).img)
                            || !PreferenceHelper.getBoolean(PrefKeys.isSplash, false)) {
                        PreferenceHelper.putBoolean(PrefKeys.isSplash, false);
                        downloadSplashImage(new_splashImgUrl);
                    }
                } else {
                    // 网络断开时不显示开屏
                    PreferenceHelper.putBoolean(PrefKeys.isSplash, false);
                }
            }
        }
    }

    /**
     * 对于一些热搜词，开屏是否显示等属性的配置
     * @param hjResponseInfo
     * @return 之前保存的开屏图片地址
     */
    String applyConfig(HjResponseInfo hjResponseInfo) {
        // Hot words replace the global list only when the reply has at least one.
        if (!(hjResponseInfo.hot_words == null || hjResponseInfo.hot_words.isEmpty())) {
            AppConfig.hotWords = hjResponseInfo.hot_words;
        }
        PreferenceHelper.putInt("initad", hjResponseInfo.getSsp_ad_switch());
        // Float.parseFloat throws on a null or non-numeric value; the exception reaches
        // SplashRequestCallback's catch, and the later settings, the splash fields included, are
        // not saved.
        PreferenceHelper.putFloat("image_sexy_switch", Float.parseFloat(hjResponseInfo.image_sexy_switch));
        // Read before the splash branch saves the new URL, so the caller gets the previous value,
        // or an empty string if none was stored.
        String old_url = PreferenceHelper.getString(PrefKeys.openAppSplashUrl, "");
        AppConfig.qqGroupSwitch = hjResponseInfo.qq_group_switch;
        AppConfig.qqGroup = hjResponseInfo.qq_group;
        LogUtils.log("splash", "info.splash = " + hjResponseInfo.splash);
        // Only the first entry's fields are saved; with no entries isSplash is cleared, so the
        // next launch shows the default screen.
        if (!(hjResponseInfo.splash == null || hjResponseInfo.splash.isEmpty())) {
            PreferenceHelper.putLong(PrefKeys.splashEndTime, hjResponseInfo.splash.get(0).end_time);
            PreferenceHelper.putString(PrefKeys.splashSkipType, hjResponseInfo.splash.get(0).redirect_type);
            PreferenceHelper.putString(PrefKeys.splashSkipValue, hjResponseInfo.splash.get(0).redirect_value);
            PreferenceHelper.putInt(PrefKeys.splashShowTime, hjResponseInfo.splash.get(0).show_time);
            PreferenceHelper.putString(PrefKeys.openAppSplashUrl, hjResponseInfo.splash.get(0).img);
        } else {
            PreferenceHelper.putBoolean(PrefKeys.isSplash, false);

        }
        PreferenceHelper.putInt("send_apps", hjResponseInfo.getUp_apps());
        // Stored as true only when the reply value is exactly 1.
        PreferenceHelper.putBoolean("hj_Strategy_Statistics_time_setting_report_error_log",
                (hjResponseInfo.getReport_error_log() == 1));
        PreferenceHelper.putInt("is_compel_update", hjResponseInfo.getCompel_update());
        return old_url;
    }

    private void downloadSplashImage(String sImageUrl) {
        RetrofitRequest<String> splashDownloadRequest = new RetrofitRequest<String>("http://server.example/");
        // The file name never changes, so each download overwrites the image that SplashActivity
        // loads.
        File imageFile = new File(AppContextHolder.getContext().getFilesDir(), "splash.jpg");
        splashDownloadRequest.url(sImageUrl)
                .download(imageFile, downloadListener);
    }
}
