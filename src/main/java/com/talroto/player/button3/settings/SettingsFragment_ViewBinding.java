/*
 * ButterKnife view binding for SettingsFragment. The constructor looks up seven views by id in the
 * source view and assigns them to the fragment's fields. findRequiredViewAsType fails, naming the
 * field, if a view is missing or of the wrong type. unbind nulls those fields and drops the
 * fragment reference, so a second call throws.
 */
package com.talroto.player.button3.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.SwitchButton;
import com.wanme.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup's description string only appears in the failure message for that field.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.sb_wifi_load_icon_btn, "field 'switchButton'", SwitchButton.class);
    target.cleanCacheItem = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'cleanCacheItem'", LinearLayout.class);
    target.cacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cache_num, "field 'cacheNum'", TextView.class);
    target.checkUpdataItem = Utils.findRequiredViewAsType(source, R.id.ll_check_updata, "field 'checkUpdataItem'", LinearLayout.class);
    target.aboutOurItem = Utils.findRequiredViewAsType(source, R.id.ll_about_our, "field 'aboutOurItem'", LinearLayout.class);
    target.ideaFeedbackItem = Utils.findRequiredViewAsType(source, R.id.ll_idea_feedback, "field 'ideaFeedbackItem'", LinearLayout.class);
    target.quitLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_quit_login, "field 'quitLoginBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.switchButton = null;
    target.cleanCacheItem = null;
    target.cacheNum = null;
    target.checkUpdataItem = null;
    target.aboutOurItem = null;
    target.ideaFeedbackItem = null;
    target.quitLoginBtn = null;
  }
}
