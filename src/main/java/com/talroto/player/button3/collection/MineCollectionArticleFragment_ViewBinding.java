/*
 * Butter Knife binding for MineCollectionArticleFragment. The constructor finds the recycler view
 * and refresh layout in the source view and stores them in the fragment's fields, and unbind
 * clears them again; each binding can be unbound once.
 */
package com.talroto.player.button3.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class MineCollectionArticleFragment_ViewBinding implements Unbinder {
  private MineCollectionArticleFragment target;

  @UiThread
  public MineCollectionArticleFragment_ViewBinding(MineCollectionArticleFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mine_collection_article_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mine_collection_article_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
  }
}
