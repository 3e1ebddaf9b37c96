/*
 * Routes a loaded or failed article page to the presenter's view, choosing content, the empty page
 * or the end of load-more by the page number the presenter holds.
 */
package com.talroto.player.button3.collection;

import com.talroto.player.model.GamePageBean;

/**
 * 网络请求回调
 *
 */
class GamePageLoadCallback implements ArticleDataCallback {

    final GamePagePresenter presenter;

    GamePageLoadCallback(GamePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onArticlesLoaded(GamePageBean target) {
        if (null == presenter.getView()) {
            return;
        }
        // target is non-null here because GamePageCallback only passes data it has checked. An
        // empty list on page 1 means nothing is collected; on a later page it ends paging.
        if (target.list != null && target.list.size() > 0) {
            presenter.getView().initDataResult(target);
        } else if (presenter.page == 1) {
            presenter.getView().showEmpty();
        } else {
            presenter.getView().finishLoadMore();
        }
    }

    @Override
    public void onFailed(String error) {
        // Returning early here also skips the page rollback below.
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
