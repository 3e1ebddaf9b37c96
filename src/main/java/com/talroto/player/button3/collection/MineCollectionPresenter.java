package com.talroto.player.button3.collection;

import com.zendalia.mvp.presenter.MvpPresenter;
import com.zendalia.mvp.view.base.LecView;

/**
 *
 * VIEW层控制类
 */
public class MineCollectionPresenter extends MvpPresenter<LecView> {

}
