/*
 * Connects an InformationTypeThreeHolder to the views of its row. The constructor finds each
 * required view by id, casts it to the field's type and stores it in the holder. It also attaches
 * a debounced click listener on the parent that calls the holder's onClick. unbind reverses this
 * by clearing the fields and the listener, and it may run only once.
 */
package com.talroto.player.button1.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanme.R;

public class InformationTypeThreeHolder_ViewBinding implements Unbinder {
  private InformationTypeThreeHolder target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewParent;

  @UiThread
  public InformationTypeThreeHolder_ViewBinding(final InformationTypeThreeHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail, and the message string names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.information_item_3_parent, "field 'mParent' and method 'onClick'");
    target.mParent = Utils.castView(view, R.id.information_item_3_parent, "field 'mParent'", LinearLayout.class);
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.information_item_3_title, "field 'mTitle'", TextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.information_item_3_image_1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.information_item_3_image_2, "field 'mImage2'", ImageView.class);
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.information_item_3_image_3, "field 'mImage3'", ImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.information_item_3_tag, "field 'mTag'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.information_item_3_comment, "field 'mComment'", TextView.class);
    target.mBrowser = Utils.findRequiredViewAsType(source, R.id.information_item_3_browser, "field 'mBrowser'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    InformationTypeThreeHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mTitle = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mTag = null;
    target.mComment = null;
    target.mBrowser = null;

    // Removing the listener drops its reference to the holder, so the row view no longer calls
    // into it.
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
