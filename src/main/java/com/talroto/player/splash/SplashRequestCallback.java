/*
 * Handles the splash configuration reply. On error code 0 it applies the settings and, when a
 * splash list is present, decides on the image download using the URL saved before the update. Any
 * exception while applying is caught and printed, so a bad field stops the remaining steps without
 * crashing. Transport failures are only logged.
 */
package com.talroto.player.splash;

import com.talroto.player.model.HjResponseInfo;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.util.LogUtils;

import retrofit2.Call;

class SplashRequestCallback implements ResponseCallback<HjResponseInfo> {
    final SplashPresenter presenter;

    SplashRequestCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Call<String> call, HjResponseInfo hjResponseInfo) {
        /**
         * 数据的初始化及其他设置
         */
        try {
            if (hjResponseInfo != null&& hjResponseInfo.getError_code()==0) {
                String old_url = presenter.applyConfig(hjResponseInfo);
                if (hjResponseInfo.splash != null) {
                    presenter.handleSplashImage(hjResponseInfo, old_url);
                }
            } else {
                LogUtils.log("SplashPresenter", "打开接口解析失败");

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        LogUtils.log("SplashPresenter", "start error");
    }
}
