/*
 * Reports the result of a video-list request, either as the parsed bean or as an error message.
 */
package com.talroto.player.button1.game.videolist;

import com.talroto.player.model.VideoListBean;

public interface VideoListCallback {
    void onVideoListLoaded(VideoListBean result);
    void onVideoListError(String errorMsg);
}
