/*
 * Butter Knife binding for MineCollectionFragment. The constructor finds the back image, the text
 * view and the view pager in the source view and stores them in the fragment's fields; unbind sets
 * them back to null.
 */
package com.talroto.player.button3.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.tablayout.VideoTouchViewPager;
import com.wanme.R;

public class MineCollectionFragment_ViewBinding implements Unbinder {
  private MineCollectionFragment target;

  @UiThread
  public MineCollectionFragment_ViewBinding(MineCollectionFragment target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.mine_collection_back, "field 'mBack'", ImageView.class);
    target.mArticle2 = Utils.findRequiredViewAsType(source, R.id.mine_collection_article_2, "field 'mArticle2'", TextView.class);
    // The pager must be a VideoTouchViewPager, otherwise the lookup fails and names mVp in the
    // error.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mine_collection_vp, "field 'mVp'", VideoTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mArticle2 = null;
    target.mVp = null;
  }
}
