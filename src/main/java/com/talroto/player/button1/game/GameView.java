/*
 * Operations GamePresenter and its callbacks call on the game topic page view.
 */
package com.talroto.player.button1.game;

import android.support.annotation.ColorInt;

import com.zendalia.mvp.view.base.LecView;
import com.talroto.player.model.SelectGameBean;

import java.util.ArrayList;

import lib.recycler.adapter.entity.AdapterItem;

public interface GameView extends LecView {
    void setStatusBarColor(@ColorInt int colorId);

    void showError(String msg);

    void showLoadMoreError();

    void showSelectGame(SelectGameBean response);

    void showGames(ArrayList<AdapterItem> games);

    void showLoading();

    void hideLoading();
}
