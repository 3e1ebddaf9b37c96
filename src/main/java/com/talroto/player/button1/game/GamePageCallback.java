package com.talroto.player.button1.game;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.ResponseCallback;

/**
 * 游戏界面回调
 */
class GamePageCallback implements ResponseCallback<GamePageBean> {

    final BannerUpdater bannerUpdater;
    // 错误处理
    final GamePageView errorView;

    GamePageCallback(BannerUpdater bannerUpdater, GamePageView errorView) {
        this.bannerUpdater = bannerUpdater;
        this.errorView = errorView;
    }

    @Override
    public void onSuccess(retrofit2.b_2 call, GamePageBean bean) {
        // Success needs a non-null bean with error_code "0". The banner is updated before the
        // video tags are saved.
        if (bean != null && "0".equals(bean.error_code)) {
            bannerUpdater.update(bean);
            errorView.saveVideoTags(bean.data);
        } else {
            errorView.onRequestError("数据解析异常");
        }
    }

    @Override
    public void onFailure(retrofit2.b_2 call, Throwable t) {
        // Transport failures report a network error, while bad payloads above report a parse
        // error.
        errorView.onRequestError("网络异常");
    }
}
