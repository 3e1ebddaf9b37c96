/*
 * Passes request results to the presenter's view and drops them when no view is attached. Both a
 * bean and a failure message go to initDataResult, which tells them apart by type.
 */
package com.talroto.player.button3.mycomment.comment_video;

import com.talroto.player.model.VideoListBean;

class VideoListPresenterCallback implements VideoListCallback {

    final MyCommentVideoPresenter presenter;

    VideoListPresenterCallback(MyCommentVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(VideoListBean bean) {
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(bean);
        }

    }

    @Override
    public void onRequestFailed(String data) {
        // Not a bean: the view shows its error page, whose tap loads again.
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(data);
        }
    }
}
