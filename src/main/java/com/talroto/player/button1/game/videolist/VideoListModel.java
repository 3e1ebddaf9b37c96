/*
 * Checks the inputs for a video-list request, formats them into the API path and sends the request
 * through RetrofitRequest. A VideoListResponseHandler turns the reply into callback calls. An
 * empty openType or page is reported at once as an input error and no request is sent.
 */
package com.talroto.player.button1.game.videolist;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.util.ApiUrls;

/**
 * 视频列表
 */
public class VideoListModel {
    public String tag = "VideoListModel";

    public void requestVideoList(String openType,String page,String keyword, VideoListCallback callback) {
        // keyword is not checked and is formatted into the path as given. With a null callback the
        // method returns without any signal.
        if (StringUtil.isEmpty((CharSequence) openType)
                || StringUtil.isEmpty((CharSequence) page)
                || callback == null) {
            if (callback != null) {
                callback.onVideoListError("传值异常");
            }
            return;
        }

        // The values fill the path's placeholders in order: openType, then page, then keyword.
        String url = String.format(ApiUrls.videoListPath, openType, page,keyword);

        RetrofitRequest<VideoListBean> request = new RetrofitRequest<>("http://service.example/");

        request.url(url).responseType(VideoListBean.class).execute(new VideoListResponseHandler(this, callback));
    }
}
