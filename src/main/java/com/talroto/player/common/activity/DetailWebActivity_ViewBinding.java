/*
 * Binds DetailWebActivity's views with ButterKnife. It looks up the web container, the back and
 * finish icons and the external-links title bar by id, and writes them into the activity's
 * package-visible fields. On unbind it sets them back to null.
 */
package com.talroto.player.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class DetailWebActivity_ViewBinding implements Unbinder {
  private DetailWebActivity target;

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing or has the wrong type, so the layout and these
    // fields must stay matched.
    target.mWebParent = Utils.findRequiredViewAsType(source, R.id.web_parent, "field 'mWebParent'", LinearLayout.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.detail_webview_back_icon, "field 'mBackImage'", ImageView.class);
    target.mFinishImage = Utils.findRequiredViewAsType(source, R.id.fork_webview_finish_icon, "field 'mFinishImage'", ImageView.class);
    target.mExternalLinksTitle = Utils.findRequiredView(source, R.id.External_links_detail_title, "field 'mExternalLinksTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWebActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebParent = null;
    target.mBackImage = null;
    target.mFinishImage = null;
    target.mExternalLinksTitle = null;
  }
}
