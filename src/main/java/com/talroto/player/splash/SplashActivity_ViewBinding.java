/*
 * Binds SplashActivity's four view fields by id from a source view, which by default is the
 * window's decor view, and clears them again on unbind. Each lookup must find a view of the
 * declared type, otherwise binding fails with the field name in the message. unbind may run only
 * once; a second call throws because the target has already been cleared.
 */
package com.talroto.player.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Views are found under the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.layoutView = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'layoutView'", RelativeLayout.class);
    target.splashAboveView = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'splashAboveView'", ImageView.class);
    target.splashBelowView = Utils.findRequiredViewAsType(source, R.id.iv_splash_our_logo, "field 'splashBelowView'", ImageView.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.tv_skip_splash, "field 'skipBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutView = null;
    target.splashAboveView = null;
    target.splashBelowView = null;
    target.skipBtn = null;
  }
}
