/*
 * Binds InformationTypeFourHolder's four views by id and type, and sets a click listener, built
 * from this binding and the holder, on the row layout. unbind clears the fields, removes that
 * listener and releases the row view; a second unbind throws IllegalStateException.
 */
package com.talroto.player.button1.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class InformationTypeFourHolder_ViewBinding implements Unbinder {
  private InformationTypeFourHolder target;

  private View itemView;

  @UiThread
  public InformationTypeFourHolder_ViewBinding(final InformationTypeFourHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.information_item_4_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.information_item_4_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.information_item_4_description, "field 'mDescription'", TextView.class);
    target.mLook = Utils.findRequiredViewAsType(source, R.id.information_item_4_look, "field 'mLook'", TextView.class);
    // The row view is kept only so unbind can remove its listener later.
    itemView = Utils.findRequiredView(source, R.id.rl_game4_item_layout, "method 'onViewClicked'");
    itemView.setOnClickListener(new ItemFourClickListener(this, target));
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    InformationTypeFourHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mLook = null;

    // Detaching the listener lets the row stop referring to the holder once the bindings are
    // cleared.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
