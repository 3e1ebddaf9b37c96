/*
 * Turns a parsed response for the collected-article feed into a callback. An error_code of "0"
 * counts as success: the items are classified by GamePageModel and then passed on. Every other
 * outcome reports the same failure message.
 */
package com.talroto.player.button3.collection;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.util.LogUtils;

import retrofit2.Call;

/**
 * 网络结果回调
 *
 */
class GamePageCallback implements ResponseCallback<GamePageBean> {

    final ArticleDataCallback listener;
    final GamePageModel model;

    GamePageCallback(GamePageModel model, ArticleDataCallback listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<String> call, GamePageBean data) {
        LogUtils.log("novice", "线程名称 = " + Thread.currentThread().getName());
        // Null data or any other code goes to onFailed, so onArticlesLoaded never receives null.
        if (data != null && "0".equals(data.error_code)) {
            /**数据分类**/
            model.classifyItems(data);
            listener.onArticlesLoaded(data);
        } else {
            listener.onFailed("数据解析异常");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        listener.onFailed("数据解析异常");
    }
}
