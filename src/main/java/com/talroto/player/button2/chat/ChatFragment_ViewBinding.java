/*
 * Finds the four views ChatFragment uses by id and assigns them to its fields. findRequiredView
 * and findRequiredViewAsType throw if a view is missing or has the wrong type. unbind nulls the
 * same fields, and a second call throws because the target is already cleared.
 */
package com.talroto.player.button2.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.tablayout.SlidingTabLayout;
import com.wanme.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_chat_home, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_chat_home, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredView(source, R.id.v_char_home_above_empty_view, "field 'emptyView'");
    target.createPostBtn = Utils.findRequiredViewAsType(source, R.id.iv_chat_home_create_post, "field 'createPostBtn'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.emptyView = null;
    target.createPostBtn = null;
  }
}
