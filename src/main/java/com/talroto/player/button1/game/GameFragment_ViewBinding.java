/*
 * Connects GameFragment's five view fields to views found by id under the layout root; each lookup
 * is required, so a missing id fails with a message naming the field. unbind clears every field
 * and drops target.
 */
package com.talroto.player.button1.game;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, while the plain View fields only need
    // the id to exist.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.game_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mRecyclerView'", RecyclerView.class);
    target.mGameTitlebar = Utils.findRequiredView(source, R.id.game_title_bar, "field 'mGameTitlebar'");
    target.mGameTitleGroup = Utils.findRequiredView(source, R.id.game_title, "field 'mGameTitleGroup'");
    target.mGameTitleStateBar = Utils.findRequiredView(source, R.id.game_title_state_bar, "field 'mGameTitleStateBar'");
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mGameTitlebar = null;
    target.mGameTitleGroup = null;
    target.mGameTitleStateBar = null;
  }
}
