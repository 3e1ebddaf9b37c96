/*
 * View contract for the game picker; showLoadError covers both empty lists and failed requests.
 */
package com.talroto.player.button1.game.selectgame;

import com.zendalia.mvp.view.base.LecView;

public interface SelectGameView extends LecView {
    void showLoadError();
}
