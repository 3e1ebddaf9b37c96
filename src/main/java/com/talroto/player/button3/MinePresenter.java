/*
 * Presenter for MineView; it adds nothing to MvpPresenter.
 */
package com.talroto.player.button3;

import com.zendalia.mvp.presenter.MvpPresenter;

public class MinePresenter extends MvpPresenter<MineView> {

}
