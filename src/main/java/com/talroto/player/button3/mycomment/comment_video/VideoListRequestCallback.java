/*
 * Turns Retrofit results into VideoListCallback calls: a non-null bean goes to onDataLoaded, and a
 * null body or a failure goes to onRequestFailed with a fixed message.
 */
package com.talroto.player.button3.mycomment.comment_video;

import com.talroto.player.model.VideoListBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class VideoListRequestCallback implements ResponseCallback<VideoListBean> {
    final VideoListRemoteModel model;
    final VideoListCallback callback;

    VideoListRequestCallback(VideoListRemoteModel model, VideoListCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<String> call, VideoListBean result) {
        // A null body takes the failure path, so the view shows its error page rather than the
        // empty page.
        if (result == null) {
            callback.onRequestFailed("请求数据为空！");
        } else {
            callback.onDataLoaded(result);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        callback.onRequestFailed("请求数据失败！");
    }
}
