/*
 * Butter Knife binding for NoviceFragment. The constructor looks up the four annotated views under
 * the given root and assigns them to the fragment's fields, and unbind clears those fields.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.talroto.player.novice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class NoviceFragment_ViewBinding implements Unbinder {
  private NoviceFragment target;

  @UiThread
  public NoviceFragment_ViewBinding(NoviceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.novice_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.novice_empty, "field 'mEmpty'", RelativeLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.novice_loading_ll, "field 'mLoading'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.novice_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mLoading = null;
    target.mRefresh = null;
  }
}
