/*
 * Carries the requested page number into a page-load result, so the view's reaction depends on
 * which page it was. Nothing is delivered while the view is detached.
 */
package com.talroto.player.button1.game;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.util.LogUtils;

class GamePresenterCallback implements GamePageLoadCallback {
    final GamePresenter presenter;
    final int page;

    GamePresenterCallback(GamePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    /**
     * Only page 1 also triggers loadSelectGames, so loading later pages does not refetch the
     * select-game list.
     */
    @Override
    public void onSuccess(GamePageBean.DataBean data) {
        LogUtils.log("gamepresenter", "getView() = " + presenter.getView());
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(data);
            if (page == 1) {
                presenter.loadSelectGames();
            }
        }
    }

    /**
     * Pages 2 and up get the load-more error. Page 1, the only other page loadPage sends, gets the
     * full error with its message.
     */
    @Override
    public void onError(String message) {
        if (presenter.getView() != null) {
            if (page > 1) {
                presenter.getView().showLoadMoreError();
            } else {
                presenter.getView().showError(message);
            }
        }
    }
}
