/*
 * ButterKnife binding for FindPasswordFragment: the constructor looks up each annotated view in
 * the inflated layout and assigns it to the matching field, and unbind clears them. The quoted
 * field names are the descriptions ButterKnife puts in its error when a view is missing or of the
 * wrong type.
 */
package com.talroto.player.login.findbackpasswordfragments;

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

public class FindPasswordFragment_ViewBinding implements Unbinder {
    private FindPasswordFragment target;

    @UiThread
    public FindPasswordFragment_ViewBinding(FindPasswordFragment target, View source) {
        this.target = target;

        target.mParent = Utils.findRequiredViewAsType(source, R.id.forget_password_parent, "field 'mParent'", LinearLayout.class);
        target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mEtAccountNumber'", EditText.class);
        target.mLlRegisterAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_register_account_number, "field 'mLlRegisterAccountNumber'", RelativeLayout.class);
        target.mEtRegisterVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification, "field 'mEtRegisterVerification'", EditText.class);
        target.mTvVerificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_btn, "field 'mTvVerificationCodeBtn'", TextView.class);
        target.mLlPasswordItem = Utils.findRequiredViewAsType(source, R.id.ll_password_item, "field 'mLlPasswordItem'", LinearLayout.class);
        target.mEtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtRegisterPassword'", EditText.class);
        target.mLlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.ll_register_password, "field 'mLlRegisterPassword'", LinearLayout.class);
        target.mTvCommitBtn = Utils.findRequiredViewAsType(source, R.id.tv_commit_btn, "field 'mTvCommitBtn'", TextView.class);
        target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.iv_phone_image, "field 'mPhoneImage'", ImageView.class);
        target.mPasswordImage = Utils.findRequiredViewAsType(source, R.id.iv_password_image, "field 'mPasswordImage'", ImageView.class);
        target.mtvPhonenumberFlag = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber_flag, "field 'mtvPhonenumberFlag'", TextView.class);
        target.mTitle = Utils.findRequiredView(source, R.id.include, "field 'mTitle'");
    }

    /**
     * Works once: target is cleared first, so a second call throws IllegalStateException; nulling
     * each field means the fragment no longer holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        FindPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mParent = null;
        target.mEtAccountNumber = null;
        target.mLlRegisterAccountNumber = null;
        target.mEtRegisterVerification = null;
        target.mTvVerificationCodeBtn = null;
        target.mLlPasswordItem = null;
        target.mEtRegisterPassword = null;
        target.mLlRegisterPassword = null;
        target.mTvCommitBtn = null;
        target.mPhoneImage = null;
        target.mPasswordImage = null;
        target.mtvPhonenumberFlag = null;
        target.mTitle = null;
    }
}
