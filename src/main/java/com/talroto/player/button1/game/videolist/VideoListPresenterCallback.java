/*
 * Forwards the model's result to the presenter's view, skipping the call if no view is attached. A
 * non-empty list goes to initDataResult. An empty list shows the empty state only on page 1 and
 * does nothing on later pages. Errors are reported as a load-more failure when the presenter's
 * page is above 1, and as a full load error otherwise.
 */
package com.talroto.player.button1.game.videolist;

import com.talroto.player.model.VideoListBean;

/**
 * 视频列表加载转发类
 */

class VideoListPresenterCallback implements VideoListCallback {

    final VideoListPresenter presenter;

    VideoListPresenterCallback(VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoListLoaded(VideoListBean bean) {
        VideoChoiceChildView view = presenter.getView();
        if (view != null) {
            if (bean.list != null && bean.list.size() > 0) {
                presenter.getView().initDataResult(bean);
            } else {
                // A null list falls through both branches, so the view receives no call at all.
                if (bean.list != null && presenter.page == 1 && bean.list.size() == 0) {
                    presenter.getView().showEmptyState();
                }
            }

        }
    }

    @Override
    public void onVideoListError(String msg) {
        VideoChoiceChildView lecView = presenter.getView();
        if (lecView != null) {
            // Example: a failure while requesting page 3 shows the load-more failure and keeps the
            // list already on screen.
            if (presenter.page > 1) {
                lecView.showLoadMoreFailure();
            } else {
                lecView.showLoadError(msg);
            }

        }
    }
}
