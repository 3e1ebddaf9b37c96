/*
 * Binds an InformationTypeTwoHolder to its row. Each required view is found by id and stored in
 * the holder's field, and the parent gets a debounced click listener that calls onClick. unbind
 * clears the fields and the listener, and it throws if called twice.
 */
package com.talroto.player.button1.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanme.R;

public class InformationTypeTwoHolder_ViewBinding implements Unbinder {
  private InformationTypeTwoHolder target;

  private View viewParent;

  @UiThread
  public InformationTypeTwoHolder_ViewBinding(final InformationTypeTwoHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.information_item_2_parent, "field 'mParent' and method 'onClick'");
    target.mParent = Utils.castView(view, R.id.information_item_2_parent, "field 'mParent'", RelativeLayout.class);
    // Held so that unbind can detach the listener from this exact view.
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; the string names the field in any
    // failure.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.information_item_2_title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.information_item_2_tag, "field 'mTag'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.information_item_2_comment, "field 'mComment'", TextView.class);
    target.mBrowser = Utils.findRequiredViewAsType(source, R.id.information_item_2_browser, "field 'mBrowser'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    InformationTypeTwoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mTitle = null;
    target.mTag = null;
    target.mComment = null;
    target.mBrowser = null;

    // Clearing the listener releases the holder captured by the anonymous listener.
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
