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
     * The view is checked first, so results that arrive after the view detaches are dropped.
     */
    @Override
    public void onSuccess(GamePageBean.DataBean data) {
        LogUtils.log("gamepresenter", "getMvpView() = " + presenter.getMvpView());
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().initDataResult(data);
            // Only the first page triggers loading the selectable game list.
            if (page == 1) {
                presenter.loadSelectGames();
            }
        }
    }

    @Override
    public void onError(String message) {
        if (presenter.getMvpView() != null) {
            // A failed later page only marks load-more as failed and keeps the list already shown.
            // A failed first page shows the full error.
            if (page > 1) {
                presenter.getMvpView().showLoadMoreError();
            } else {
                presenter.getMvpView().showError(message);
            }
        }
    }
}
