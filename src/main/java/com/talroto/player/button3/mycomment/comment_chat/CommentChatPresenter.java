/*
 * Lazily creates one CommentRepository and asks it for a page of comments at the given offset.
 * CommentPresenterCallback passes the result back to this presenter's view.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import com.zendalia.mvp.presenter.MvpPresenter;

/** 我的评论Presenter */
public class CommentChatPresenter extends MvpPresenter<CommentChatView> {
    private CommentRepository repository;

    private CommentRepository getRepository() {
        if (repository == null) {
            repository = new CommentRepository();
        }
        return repository;
    }

    public void loadPage(int offset) {
        getRepository().loadComments(offset, new CommentPresenterCallback(this));
    }
}
