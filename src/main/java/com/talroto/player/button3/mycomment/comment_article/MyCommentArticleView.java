/*
 * View contract of the comment list: footer states and a load-more failure message, on top of
 * LecView.
 */
package com.talroto.player.button3.mycomment.comment_article;

import com.zendalia.mvp.view.base.LecView;

public interface MyCommentArticleView extends LecView {

    void showNoMoreFooter();

    void showLoadMoreFailed();

    void hideFooter();
}
