/*
 * Drives the game topic page. It lazily creates one GamePageModel and one SelectGameModel, and
 * requests pages through a GamePresenterCallback tagged with the page number. Feed items
 * accumulate in a shared games list that onPageLoaded hands to the view. applyStatusBarColor picks
 * the status bar color by platform version. Every view call is skipped while getView() returns
 * null.
 */
package com.talroto.player.button1.game;

import android.os.Build;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.button1.game.selectgame.SelectGameModel;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

import java.util.ArrayList;

import lib.recycler.adapter.entity.AdapterItem;

/**
 *     描述：游戏专题页
 */

public class GamePresenter extends MvpPresenter<GameView> {

    private GamePageModel pageModel;

    private GamePageModel getPageModel() {
        if (pageModel == null) {
            pageModel = new GamePageModel();
        }
        return pageModel;
    }

    private SelectGameModel selectModel;

    private SelectGameModel getSelectModel() {
        if (selectModel == null) {
            selectModel = new SelectGameModel();
        }
        return selectModel;
    }

    /**
     * Pages start at 1, and a zero or negative page is ignored without any callback. games is
     * created here, so onPageLoaded dereferences a null list if it runs before the first loadPage.
     */
    public void loadPage(String gameId, int page) {
        if (page <= 0) {
            return;
        }
        if (games == null) {
            games = new ArrayList<>();
        }
        getPageModel().loadPage(gameId, String.valueOf(page), new GamePresenterCallback(this, page));
    }

    public void applyStatusBarColor() {
        LogUtils.log("checkSdkVersion", "checkSdkVersion = " + Build.VERSION.SDK_INT);
        if (getView() != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                getView().setStatusBarColor(AppUtils.getColor(R.color.c_white));
            } else {
                getView().setStatusBarColor(AppUtils.getColor(R.color.c_323232));
            }
        }
    }

    public void loadSelectGames() {
        getSelectModel().loadGames(new SelectGameCallback(this));

    }

    private String hasMoreFlag;

    /**
     * Reads the has_more value stored by the last onPageLoaded whose feeds was non-null, and is
     * false while that value is null or empty.
     */
    public boolean hasMore() {
        return !StringUtil.isEmpty(hasMoreFlag) && StringUtil.contains(hasMoreFlag, "1");
    }

    /**
     * The same list instance is passed to the view on every showGames call.
     */
    private ArrayList<AdapterItem> games;

    /**
     * data must be non-null. Page 1 replaces the accumulated items and later pages append, so
     * pages 1, 2 and 3 with 10 items each leave 30. A null feeds keeps the previous hasMoreFlag.
     */
    public void onPageLoaded(GamePageBean.DataBean data, int page) {
        if (page == 1) {
            games.clear();
        }
        if (!isNull(data.feeds)) {
            hasMoreFlag = data.feeds.has_more;
            if (!isNull(data.feeds.list) && data.feeds.list.size() > 0) {
                games.addAll(data.feeds.list);
            }
        }
        if (getView() != null) {
            getView().showGames(games);
        }
    }

    private boolean isNull(Object object) {
        return object == null;
    }

    private String cachedString;
}
