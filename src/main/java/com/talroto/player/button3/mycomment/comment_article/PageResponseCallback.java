/*
 * Adapts the network layer's ResponseCallback to PageLoadListener. A parsed non-null page goes to
 * onSuccess, while a null body or a request failure becomes onRequestFailed with a fixed message.
 */
package com.talroto.player.button3.mycomment.comment_article;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class PageResponseCallback implements ResponseCallback<GamePageBean> {

    final CommentRemoteModel model;
    final PageLoadListener callback;

    PageResponseCallback(CommentRemoteModel model, PageLoadListener callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<String> call, GamePageBean bean) {
        // A null body is reported as a failure, so this class never passes a null page to
        // onSuccess.
        if (bean == null) {
            callback.onRequestFailed("请求数据为空！");
        } else {
            callback.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
        callback.onRequestFailed("请求数据失败！");
    }
}
