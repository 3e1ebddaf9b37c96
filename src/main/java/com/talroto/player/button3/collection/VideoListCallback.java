/*
 * Passes a parsed collected-video response on when error_code is "0"; otherwise it reports
 * failure.
 */
package com.talroto.player.button3.collection;

import com.talroto.player.model.VideoListBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

/**
 * 获取视频列表回调
 *
 */
class VideoListCallback implements ResponseCallback<VideoListBean> {

    final VideoDataCallback listener;
    final VideoListModel model;

    VideoListCallback(VideoListModel model, VideoDataCallback listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<String> call, VideoListBean data) {
        // Null data also counts as failure, so onVideosLoaded never receives null.
        if (data != null && "0".equals(data.error_code)) {
            listener.onVideosLoaded(data);
        } else {
            listener.onFailed("数据解析异常");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Unlike the failed-check path, this forwards the throwable's own message, which may be
        // null.
        listener.onFailed(t.getMessage());
    }
}
