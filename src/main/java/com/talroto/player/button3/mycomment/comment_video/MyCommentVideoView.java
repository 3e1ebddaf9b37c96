/*
 * Footer states and a load-more failure notice that the comment list view offers beyond LecView.
 */
package com.talroto.player.button3.mycomment.comment_video;

import com.zendalia.mvp.view.base.LecView;

public interface MyCommentVideoView extends LecView {
    void showNoMoreFooter();
    void showLoadMoreFailure();

    void showLoadingFooter();
}
