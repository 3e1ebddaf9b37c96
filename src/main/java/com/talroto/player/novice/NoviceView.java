package com.talroto.player.novice;

import b.e.a.a.d;

import com.zendalia.mvp.view.base.LecView;

import java.util.ArrayList;

/**
 * Calls the presenter uses to drive the novice list screen.
 */
public interface NoviceView extends LecView {

  void showNoMore();

  void showList(ArrayList<d> list);

  void showError(String error);

  void showLoadMoreError();

  void showLoadingMore();

  void showEmpty(boolean show);
}
