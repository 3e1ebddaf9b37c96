/*
 * Bridges the game page request to the page model and the load callback. A non-null reply with
 * error_code "0" first has its item types assigned by the model, then its data is passed on as a
 * success. Any other reply reports a data parsing error, and a request failure reports a network
 * error.
 */
package com.talroto.player.button1.game;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.ResponseCallback;

/**
 * 游戏界面回调
 */
class GamePageCallback implements ResponseCallback<GamePageBean> {

    final GamePageModel bannerUpdater;
    // 错误处理
    final GamePageLoadCallback errorView;

    GamePageCallback(GamePageModel bannerUpdater, GamePageLoadCallback errorView) {
        this.bannerUpdater = bannerUpdater;
        this.errorView = errorView;
    }

    @Override
    public void onSuccess(retrofit2.Call call, GamePageBean bean) {
        if (bean != null && "0".equals(bean.error_code)) {
            bannerUpdater.assignItemTypes(bean);
            errorView.onSuccess(bean.data);
        } else {
            errorView.onError("数据解析异常");
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        errorView.onError("网络异常");
    }
}
