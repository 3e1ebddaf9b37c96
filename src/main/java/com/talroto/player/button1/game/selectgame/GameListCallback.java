package com.talroto.player.button1.game.selectgame;

import com.talroto.player.model.SelectGameBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.network.retrofit.ResponseCallback;

/**
 * 数据callback
 */
class GameListCallback implements ResponseCallback<SelectGameBean> {
    final SelectGameModel model;
    final RequestCallback callback;

    GameListCallback(SelectGameModel model, RequestCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(retrofit2.Call<String> call, SelectGameBean loadData) {
        // Only a non-null result with error_code "0" is passed on, stamped with the local time of
        // receipt; any other answer is reported as an error.
        if (loadData != null && "0".equals(loadData.error_code)) {
            loadData.mCurrenttime = System.currentTimeMillis();
            callback.onSuccess(loadData);
        } else {
            callback.onError("数据解析异常");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<String> call, Throwable t) {
        // Network or parse failures are reported with the throwable's message.
        callback.onError(t.getMessage());
    }
}
