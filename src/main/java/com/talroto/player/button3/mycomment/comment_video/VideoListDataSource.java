/*
 * Supplies one page of video comments and reports through a VideoListCallback.
 */
package com.talroto.player.button3.mycomment.comment_video;

public interface VideoListDataSource {

    void fetchVideoList(int page, VideoListCallback callback);
}
