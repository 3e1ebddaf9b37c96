/*
 * Connects the fragment's two view fields to its inflated layout. The constructor looks up the
 * RecyclerView and the SmartRefreshLayout by id and type, and findRequiredViewAsType fails if
 * either is missing or of another type. unbind nulls both fields, and a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.talroto.player.button3.mycomment.comment_article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class MyCommentArticleFragment_ViewBinding implements Unbinder {
  private MyCommentArticleFragment target;

  @UiThread
  public MyCommentArticleFragment_ViewBinding(MyCommentArticleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_comment, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
