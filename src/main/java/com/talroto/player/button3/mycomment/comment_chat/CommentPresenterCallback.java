/*
 * Forwards repository results to the presenter's view, and drops them when no view is attached.
 * Order matters: initDataResult runs before setHasMore, so the fragment decides about load-more
 * using the previous response's flag.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import com.talroto.player.model.VideoListBean;

/** 评论Presenter回调 */
class CommentPresenterCallback implements CommentLoadListener {
    final CommentChatPresenter presenter;

    CommentPresenterCallback(CommentChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(VideoListBean videoList, boolean hasMore) {
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(videoList);
            presenter.getView().setHasMore(hasMore);
        }
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        // Not a bean: the view shows its error page, whose tap loads again.
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(errorMessage);
        }
    }
}
