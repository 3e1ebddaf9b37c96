/*
 * Creates the model lazily on the first fetch and reuses it afterward. Each fetchGames call starts
 * a new request, and SelectGameDataCallback delivers its result to the attached view.
 */
package com.talroto.player.button1.game.selectgame;

import com.zendalia.mvp.presenter.MvpPresenter;

public class SelectGamePresenter extends MvpPresenter<SelectGameView> {

    private SelectGameModel gameModel;

    private SelectGameModel getGameModel() {
        if (gameModel == null) {
            gameModel = new SelectGameModel();
        }
        return gameModel;
    }

    // 获取列表
    public void fetchGames() {
        SelectGameModel model = getGameModel();
        model.loadGames(new SelectGameDataCallback(this));
    }

}
