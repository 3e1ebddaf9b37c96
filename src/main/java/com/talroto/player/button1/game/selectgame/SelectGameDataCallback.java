/*
 * Passes the outcome of the game-list request to the presenter's view. A SelectGameBean with a
 * non-empty list goes to initDataResult, while a null or empty list or an error goes to
 * showLoadError. Results of any other type are dropped silently. Nothing happens once getView
 * returns null.
 */
package com.talroto.player.button1.game.selectgame;

import com.talroto.player.model.SelectGameBean;
import com.talroto.player.network.retrofit.RequestCallback;

import java.util.ArrayList;

class SelectGameDataCallback implements RequestCallback {
    final SelectGamePresenter presenter;

    SelectGameDataCallback(SelectGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object t) {
        if (!(t instanceof SelectGameBean)) {
            return;
        }

        if (presenter.getView() != null) {
            SelectGameBean result = ((SelectGameBean) t);
            ArrayList<SelectGameBean.GameBean> list = result.list;
            if (list != null && list.size() > 0) {
                presenter.getView().initDataResult(result.list);
            } else {
                presenter.getView().showLoadError();
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.getView() != null) {
            presenter.getView().showLoadError();
        }
    }
}
