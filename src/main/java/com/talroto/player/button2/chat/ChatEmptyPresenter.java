/*
 * Presenter bound to GameView that adds nothing to MvpPresenter.
 */
package com.talroto.player.button2.chat;

import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.button1.game.GameView;

public class ChatEmptyPresenter extends MvpPresenter<GameView> {
}
