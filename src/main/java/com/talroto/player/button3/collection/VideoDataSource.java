/*
 * Loads a page of videos for a user token starting at an offset and reports through
 * VideoDataCallback.
 */
package com.talroto.player.button3.collection;

public interface VideoDataSource {
    void loadVideos(String token, int offset, VideoDataCallback callback);
}
