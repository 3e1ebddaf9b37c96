/*
 * ButterKnife binding for LoginFragment. The constructor looks up each bound view in the source
 * view by id and assigns it to the fragment's field, and unbind clears those fields again. Every
 * lookup is required, so a layout missing one of these ids makes construction throw. The binding
 * holds its target until unbind, which may run only once.
 */
package com.talroto.player.login.loginfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.login_page_fragment_parent, "field 'mLayout'", RelativeLayout.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mAccountNumber'", EditText.class);
    target.mllAccountNumberItem = Utils.findRequiredViewAsType(source, R.id.ll_account_number_item, "field 'mllAccountNumberItem'", LinearLayout.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mInputPassword'", EditText.class);
    target.mllPasswordItem = Utils.findRequiredViewAsType(source, R.id.ll_password_item, "field 'mllPasswordItem'", LinearLayout.class);
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mForgetPassword'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_login_btn, "field 'mLoginBtn'", TextView.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.tv_register_btn, "field 'mRegisterBtn'", TextView.class);
    target.mWechatLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login_btn, "field 'mWechatLoginBtn'", TextView.class);
    target.mQqLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_qq_login_btn, "field 'mQqLoginBtn'", TextView.class);
    target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.iv_phone_image, "field 'mPhoneImage'", ImageView.class);
    target.mPasswordImage = Utils.findRequiredViewAsType(source, R.id.iv_password_image, "field 'mPasswordImage'", ImageView.class);
    // mTitle is declared as a plain View, so the untyped lookup needs no cast.
    target.mTitle = Utils.findRequiredView(source, R.id.include, "field 'mTitle'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target first means a second unbind hits the check above and throws.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment no longer holds the torn-down view hierarchy.
    target.mLayout = null;
    target.mAccountNumber = null;
    target.mllAccountNumberItem = null;
    target.mInputPassword = null;
    target.mllPasswordItem = null;
    target.mForgetPassword = null;
    target.mLoginBtn = null;
    target.mRegisterBtn = null;
    target.mWechatLoginBtn = null;
    target.mQqLoginBtn = null;
    target.mPhoneImage = null;
    target.mPasswordImage = null;
    target.mTitle = null;
  }
}
