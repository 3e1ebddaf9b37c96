/*
 * View contract for the article list. It takes error reports, switches the paging footer between
 * states, shows the empty placeholder, and receives the adapter items to display.
 */
package com.talroto.player.button3.collection;

import com.zendalia.mvp.view.base.LecView;

import java.util.ArrayList;

public interface MineArticleView extends LecView {

    void onDataError(String reason);

    /**
     * 正在加载更多,显示loading
     */
    void onNoMoreData();

    /**
     * 显示占位图
     */
    void showEmpty();
    /**
     * 默认dataResult显示ContentView,回调dataResult更新View
     */
    void showList(ArrayList<lib.recycler.adapter.entity.AdapterItem> listData);

    /**
     * 加载更多失败,提示用户
     */
    void onLoadMoreFailed();

    void finishLoadMore();

}
