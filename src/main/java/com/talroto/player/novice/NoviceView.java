/*
 * Callbacks the presenter uses to drive the novice screen: list updates, empty state, first-page
 * errors and load-more footer states.
 */
package com.talroto.player.novice;

import lib.recycler.adapter.entity.AdapterItem;

import com.zendalia.mvp.view.base.LecView;

import java.util.ArrayList;

public interface NoviceView extends LecView {

  void showNoMore();

  void showList(ArrayList<AdapterItem> list);

  void showError(String error);

  void showLoadMoreError();

  void showLoadingMore();

  void showEmpty(boolean show);
}
