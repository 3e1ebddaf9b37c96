/*
 * Forwards page requests from the view to a lazily created VideoListRemoteModel, with a callback
 * that hands each response back to the attached view.
 */
package com.talroto.player.button3.mycomment.comment_video;

import com.zendalia.mvp.presenter.MvpPresenter;

public class MyCommentVideoPresenter extends MvpPresenter<MyCommentVideoView> {
    private VideoListRemoteModel model;

    private VideoListRemoteModel getModel() {
        if (model == null) {
            model = new VideoListRemoteModel();
        }
        return model;
    }

    public void loadVideoList(int page) {
        getModel().fetchVideoList(page, new VideoListPresenterCallback(this));
    }
}
