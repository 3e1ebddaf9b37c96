/*
 * Connects MyCommentChatFragment's RecyclerView and SmartRefreshLayout fields to the views with
 * those ids in the inflated layout, and throws if either view is missing or of another type.
 * unbind nulls both fields and drops the fragment reference, so a second call throws
 * IllegalStateException. The fragment must not use these views after unbinding.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class MyCommentChatFragment_ViewBinding implements Unbinder {
  private MyCommentChatFragment target;

  @UiThread
  public MyCommentChatFragment_ViewBinding(MyCommentChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_comment, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
