/*
 * Loads one comment page from an offset and reports to a listener.
 */
package com.talroto.player.button3.mycomment.comment_chat;

/** 评论数据加载器 */
public interface CommentLoader {
    void loadComments(int offset, CommentLoadListener listener);
}
