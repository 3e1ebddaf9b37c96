/*
 * Fetches one page of the user's video comments by formatting the page number into
 * ApiUrls.mineCommentVideoPath and running a RetrofitRequest typed to VideoListBean.
 */
package com.talroto.player.button3.mycomment.comment_video;

import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.util.ApiUrls;

public class VideoListRemoteModel implements VideoListDataSource {

    @Override
    public void fetchVideoList(int page, final VideoListCallback callback) {
        // Each call builds a new request; the model keeps no state between pages.
        String url = String.format(ApiUrls.mineCommentVideoPath, page);
        new RetrofitRequest<>("http://api.example/").url(url).responseType(VideoListBean.class)
                .execute(new VideoListRequestCallback(this, callback));
    }
}
