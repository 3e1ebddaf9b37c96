/*
 * Finds the recycler view and the refresh layout in the child fragment's layout and assigns them
 * to its fields. Both ids are required, so a layout missing either one fails at bind time.
 */
package com.talroto.player.button1.game.videolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class VideoChoiceChildFragment_ViewBinding implements Unbinder {
  private VideoChoiceChildFragment fragment;

  @UiThread
  public VideoChoiceChildFragment_ViewBinding(VideoChoiceChildFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.game_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChoiceChildFragment fragment = this.fragment;
    // unbind works once; a second call throws because the fragment reference has been cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
  }
}
