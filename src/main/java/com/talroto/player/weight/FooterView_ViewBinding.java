/*
 * Assigns the footer's tv_loadmore view into FooterView's field and releases it on unbind. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.talroto.player.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class FooterView_ViewBinding implements Unbinder {
  private FooterView target;

  @UiThread
  public FooterView_ViewBinding(FooterView target, View source) {
    this.target = target;

      // The lookup is typed as required, so a layout without tv_loadmore fails here instead of
      // leaving the field null.
      target.tvLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadmore = null;
  }
}
