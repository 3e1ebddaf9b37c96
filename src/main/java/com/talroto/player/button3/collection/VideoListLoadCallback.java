package com.talroto.player.button3.collection;

import com.talroto.player.model.VideoListBean;

/**
 * 网络请求回调
 *
 */
class VideoListLoadCallback implements VideoDataCallback {

    final VideoListPresenter presenter;

    VideoListLoadCallback(VideoListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onVideosLoaded(VideoListBean data) {
        // The view may already be detached when the response arrives.
        if (null == presenter.getView()) {
            return;
        }
        if (data.list != null && data.list.size() > 0) {
            presenter.getView().initDataResult(data);
        } else if (presenter.page == 1) {
            presenter.getView().showEmpty();
        } else {
            presenter.getView().finishLoadMore();
        }
    }

    @Override
    public void onFailed(String error) {
        if (null == presenter.getView()) {
            return;
        }
        // A failure after page 1 keeps the rows already shown, steps back to the last page loaded
        // and reports the load-more failure.
        if (presenter.page > 1) {
            presenter.page--;
            presenter.getView().onLoadMoreFailed();
        } else {
            presenter.getView().onDataError(error);
        }
    }
}
