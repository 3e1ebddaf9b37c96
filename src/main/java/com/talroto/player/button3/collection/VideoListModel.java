/*
 * Sends one request for a page of collected videos, with the page number formatted into the path,
 * and leaves the result to VideoListCallback.
 */
package com.talroto.player.button3.collection;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

/**
 * 获取视频列表model
 *
 */

public class VideoListModel implements VideoDataSource {
    @Override
    public void loadVideos(String token, int pager, VideoDataCallback listener) {
        // An empty token or a page below 1 returns without any callback.
        if (StringUtil.isEmpty(token) || pager <= 0) {
            return;
        }
        String path = String.format(ApiUrls.mineCollectVideoPath, pager);
        new RetrofitRequest<>("http://api.example/")
                .url(path)
                .responseType(VideoListBean.class)
                .execute(new VideoListCallback(this, listener));
    }
}
