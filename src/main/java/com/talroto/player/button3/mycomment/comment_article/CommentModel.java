/*
 * Source of comment-feed pages: loadPage fetches one page by index and reports the outcome to the
 * callback.
 */
package com.talroto.player.button3.mycomment.comment_article;

public interface CommentModel {

    void loadPage(int pageIndex, PageLoadListener callback);
}
