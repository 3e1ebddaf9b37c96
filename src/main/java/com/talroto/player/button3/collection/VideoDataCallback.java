/*
 * Receives the result of a video load, either a loaded VideoListBean or a failure reason.
 */
package com.talroto.player.button3.collection;

import com.talroto.player.model.VideoListBean;

public interface VideoDataCallback {
    void onVideosLoaded(VideoListBean videos);

    void onFailed(String reason);
}
