/*
 * Operations the posts screen offers its presenter: page states, the shared adapter and list,
 * footer states and the host activity.
 */
package com.talroto.player.button3.create;

import android.app.Activity;

import com.zendalia.mvp.view.base.LecView;

import java.util.ArrayList;

public interface MineCreateView extends LecView {

  Activity getHostActivity();

  void showEmpty();

  MineCreateAdapter getAdapter();

  void onNoMoreData();

  void onDataError(String error);

  /**
   * 加载更多
   */
  void showLoadMore();

  void showList(ArrayList<lib.recycler.adapter.entity.AdapterItem> items);

  void onLoadMoreFailed();

  void setEmptyVisible(boolean show);
}
