/*
 * Turns network results into VideoListCallback calls. A reply counts as success only when it is
 * non-null and its error_code is the string "0". Every other reply is reported as a parse error,
 * and a transport failure is reported as a network error. The listener is never null here, because
 * VideoListModel returns early when the callback is null.
 */
package com.talroto.player.button1.game.videolist;

import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.util.LogUtils;

import retrofit2.Call;

/**
 * 视频列表回调
 */
class VideoListResponseHandler implements ResponseCallback<VideoListBean> {

    final VideoListModel model;
    final VideoListCallback listener;

    VideoListResponseHandler(VideoListModel model, VideoListCallback listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call call, VideoListBean response) {
        // Logs the name of the thread that delivers the reply.
        LogUtils.log("game", "线程名称 = " + Thread.currentThread().getName());
        if (response != null && "0".equals(response.error_code)) {
            listener.onVideoListLoaded(response);
        } else {
            listener.onVideoListError("数据解析异常");
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        listener.onVideoListError("网络异常");
    }
}
