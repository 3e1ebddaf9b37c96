package com.talroto.player.button3.mycomment.comment_article;

import com.zendalia.mvp.presenter.MvpPresenter;

public class MyCommentArticlePresenter extends MvpPresenter<MyCommentArticleView> {


    private CommentRemoteModel model;

    /**
     * One model is created on the first load and reused for every later page.
     */
    private CommentRemoteModel getModel() {
        if (model == null) {
            model = new CommentRemoteModel();
        }
        return model;
    }

    /**
     * Each call gets its own listener, and results return through getView.
     */
    public void loadPage(int pageIndex) {
        getModel().loadPage(pageIndex, new PresenterLoadListener(this));
    }

}
