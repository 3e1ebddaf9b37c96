/*
 * Binds each RegisterFragment view field to its layout view by id, in ButterKnife's
 * generated-binding pattern. The constructor looks up every id under the given root view.
 * findRequiredViewAsType throws if a view is missing or has another type, and names the field in
 * the message. unbind clears the stored target first, so a second call throws. It then nulls every
 * view field so the fragment keeps no views after unbinding.
 */
package com.talroto.player.login.registerfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // The declared class must match the layout widget. The account row is looked up as a
    // RelativeLayout, while the password and verification rows are LinearLayouts.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.register_pager_layout_parent, "field 'mParent'", RelativeLayout.class);
    target.mLlRegisterAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_register_account_number, "field 'mLlRegisterAccountNumber'", RelativeLayout.class);
    target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mEtAccountNumber'", EditText.class);
    target.mEtRegisterVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification, "field 'mEtRegisterVerification'", EditText.class);
    target.mTvVerificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_btn, "field 'mTvVerificationCodeBtn'", TextView.class);
    target.mLlPasswordItem = Utils.findRequiredViewAsType(source, R.id.ll_password_item, "field 'mLlPasswordItem'", LinearLayout.class);
    target.mEtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtRegisterPassword'", EditText.class);
    target.mLlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.ll_register_password, "field 'mLlRegisterPassword'", LinearLayout.class);
    target.mCbRegisterClause = Utils.findRequiredViewAsType(source, R.id.cb_register_clause, "field 'mCbRegisterClause'", CheckBox.class);
    target.mTvClauseAlready = Utils.findRequiredViewAsType(source, R.id.tv_clause_already, "field 'mTvClauseAlready'", TextView.class);
    target.mTvRegisterBtn = Utils.findRequiredViewAsType(source, R.id.tv_register_btn, "field 'mTvRegisterBtn'", TextView.class);
    target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.iv_phone_image, "field 'mPhoneImage'", ImageView.class);
    target.mPasswordImage = Utils.findRequiredViewAsType(source, R.id.iv_password_image, "field 'mPasswordImage'", ImageView.class);
    target.mtvPhonenumberFlag = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber_flag, "field 'mtvPhonenumberFlag'", TextView.class);
    // Bound as a plain View because the presenter only wraps it in a TitleBar.
    target.mTitle = Utils.findRequiredView(source, R.id.include, "field 'mTitle'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fields are nulled.
    RegisterFragment target = this.target;
    // A second unbind lands here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, and code that still holds the fragment
    // must not touch them.
    target.mParent = null;
    target.mLlRegisterAccountNumber = null;
    target.mEtAccountNumber = null;
    target.mEtRegisterVerification = null;
    target.mTvVerificationCodeBtn = null;
    target.mLlPasswordItem = null;
    target.mEtRegisterPassword = null;
    target.mLlRegisterPassword = null;
    target.mCbRegisterClause = null;
    target.mTvClauseAlready = null;
    target.mTvRegisterBtn = null;
    target.mPhoneImage = null;
    target.mPasswordImage = null;
    target.mtvPhonenumberFlag = null;
    target.mTitle = null;
  }
}
