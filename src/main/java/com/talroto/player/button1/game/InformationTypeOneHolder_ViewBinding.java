/*
 * Binds InformationTypeOneHolder's nine views by id and type and wires the row click. unbind
 * clears all nine fields, detaches the click listener and drops target; a second unbind throws
 * IllegalStateException.
 */
package com.talroto.player.button1.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class InformationTypeOneHolder_ViewBinding implements Unbinder {
  private InformationTypeOneHolder target;

  private View parentView;

  @UiThread
  public InformationTypeOneHolder_ViewBinding(final InformationTypeOneHolder target,
      View source) {
    this.target = target;

    View view;
    // The parent is looked up once and serves as both the mParent field and the click target;
    // castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.information_item_1_parent, "field 'mParent' and method 'onViewClicked'");
    target.mParent = Utils.castView(view, R.id.information_item_1_parent, "field 'mParent'", RelativeLayout.class);
    // Kept so unbind can still remove the listener after the holder's fields are cleared.
    parentView = view;
    // The listener is built from this binding and the holder.
    parentView.setOnClickListener(new ItemOneClickListener(this, target));
    target.mImage = Utils.findRequiredViewAsType(source, R.id.information_item_1_imageview, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.information_item_1_title, "field 'mTitle'", TextView.class);
    target.mTitleTag = Utils.findRequiredViewAsType(source, R.id.information_item_1_title_tag, "field 'mTitleTag'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.information_item_1_tag, "field 'mTag'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.information_item_1_comment, "field 'mComment'", TextView.class);
    target.mBrowserNum = Utils.findRequiredViewAsType(source, R.id.information_item_1_browser_num, "field 'mBrowserNum'", TextView.class);
    target.mVideoTag = Utils.findRequiredViewAsType(source, R.id.information_item_1_video_tag, "field 'mVideoTag'", ImageView.class);
    target.mVideoFrom = Utils.findRequiredViewAsType(source, R.id.information_item_1_video_from, "field 'mVideoFrom'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    InformationTypeOneHolder target = this.target;
    // target also records whether the bindings are still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mImage = null;
    target.mTitle = null;
    target.mTitleTag = null;
    target.mTag = null;
    target.mComment = null;
    target.mBrowserNum = null;
    target.mVideoTag = null;
    target.mVideoFrom = null;

    parentView.setOnClickListener(null);
    parentView = null;
  }
}
