/*
 * Result of a video list request: the parsed bean, or a failure message.
 */
package com.talroto.player.button3.mycomment.comment_video;

import com.talroto.player.model.VideoListBean;

public interface VideoListCallback {

    void onDataLoaded(VideoListBean data);

    void onRequestFailed(String data);
}
