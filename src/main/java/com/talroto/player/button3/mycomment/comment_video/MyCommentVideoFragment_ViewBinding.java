/*
 * Sets the fragment's RecyclerView and SmartRefreshLayout from the inflated view on construction
 * and nulls them on unbind; findRequiredViewAsType throws if an id is missing or has another type.
 */
package com.talroto.player.button3.mycomment.comment_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class MyCommentVideoFragment_ViewBinding implements Unbinder {
  private MyCommentVideoFragment target;

  @UiThread
  public MyCommentVideoFragment_ViewBinding(MyCommentVideoFragment target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_comment, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    MyCommentVideoFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Until a new binding is made, the fragment's view fields stay null after this.
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
