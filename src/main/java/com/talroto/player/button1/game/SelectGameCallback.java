/*
 * Delivers the select-game list to GamePresenter's view. A SelectGameBean response is shown while
 * a view is attached, and any other response type is dropped.
 */
package com.talroto.player.button1.game;

import com.talroto.player.model.SelectGameBean;
import com.talroto.player.network.retrofit.RequestCallback;

class SelectGameCallback implements RequestCallback {
    final GamePresenter presenter;

    SelectGameCallback(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof SelectGameBean) {
            if (presenter.getView() != null) {
                presenter.getView().showSelectGame((SelectGameBean) response);
            }
        }
    }

    @Override
    public void onError(String message) {

    }
}
