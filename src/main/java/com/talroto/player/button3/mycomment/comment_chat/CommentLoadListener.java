/*
 * Receives either the merged comment list with a more-pages flag, or an error message.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import com.talroto.player.model.VideoListBean;

/** 评论加载监听器 */
public interface CommentLoadListener {
    void onDataLoaded(VideoListBean videoList, boolean hasMore);

    void onRequestFailed(String errorMessage);
}
