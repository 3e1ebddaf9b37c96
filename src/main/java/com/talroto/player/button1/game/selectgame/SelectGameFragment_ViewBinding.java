/*
 * Connects SelectGameFragment's annotated fields to views in its inflated layout, and routes
 * clicks on the two text buttons to onViewClicked through debouncing listeners. findRequiredView
 * fails at bind time if an id is missing from the layout. unbind reverses all of this.
 */
package com.talroto.player.button1.game.selectgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class SelectGameFragment_ViewBinding implements Unbinder {
  private SelectGameFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View tvCenterView;

  private View tvNextView;

  @UiThread
  public SelectGameFragment_ViewBinding(final SelectGameFragment target, View source) {
    this.target = target;

    target.mGvSelectGame = Utils.findRequiredViewAsType(source, R.id.gv_select_game, "field 'mGvSelectGame'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'mTvCenter' and method 'onViewClicked'");
    target.mTvCenter = Utils.castView(view, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new TvCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new TvNextClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGameFragment target = this.target;
    // unbind works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvSelectGame = null;
    target.mTvCenter = null;
    target.mTvNext = null;

    // Removing the listeners drops their references to the fragment and the binding.
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
