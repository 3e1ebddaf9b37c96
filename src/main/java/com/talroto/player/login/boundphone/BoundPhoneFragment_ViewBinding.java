/*
 * Connects BoundPhoneFragment's view fields to the views in a layout: the constructor looks up
 * each id in the source view and assigns it, and unbind clears the fields again. Butterknife's
 * findRequiredViewAsType throws when an id is missing or the view has another type, and it puts
 * the quoted field name in the message. A layout change therefore fails here, instead of later
 * through a null field.
 */
package com.talroto.player.login.boundphone;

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

/**
 * Binding class for BoundPhoneFragment.
 *
 * @see BoundPhoneFragment
 */
public class BoundPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private BoundPhoneFragment target;

    @UiThread
    public BoundPhoneFragment_ViewBinding(BoundPhoneFragment target, View source) {
        this.target = target;

        target.mTvPhonenumberFlag = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber_flag,
                "field 'mTvPhonenumberFlag'", TextView.class);
        target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number,
                "field 'mEtAccountNumber'", EditText.class);
        target.mLlRegisterAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_register_account_number,
                "field 'mLlRegisterAccountNumber'", RelativeLayout.class);
        target.mIvPhoneImage = Utils.findRequiredViewAsType(source, R.id.iv_phone_image,
                "field 'mIvPhoneImage'", ImageView.class);
        target.mEtRegisterVerification = Utils.findRequiredViewAsType(source, R.id.et_register_verification,
                "field 'mEtRegisterVerification'", EditText.class);
        target.mTvVerificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_btn,
                "field 'mTvVerificationCodeBtn'", TextView.class);
        target.mLlPasswordItem = Utils.findRequiredViewAsType(source, R.id.ll_password_item,
                "field 'mLlPasswordItem'", LinearLayout.class);
        target.mTvBoundPhoneBtn = Utils.findRequiredViewAsType(source, R.id.tv_bound_phone_btn,
                "field 'mTvBoundPhoneBtn'", TextView.class);
        target.mCbRegisterClause = Utils.findRequiredViewAsType(source, R.id.cb_register_clause,
                "field 'mCbRegisterClause'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoundPhoneFragment target = this.target;
        // A second unbind throws, because the first call has already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled, so this binding no longer keeps the fragment
        // reachable.
        this.target = null;

        // Nulling the fields releases the views, so the fragment must not touch them after unbind.
        target.mTvPhonenumberFlag = null;
        target.mEtAccountNumber = null;
        target.mLlRegisterAccountNumber = null;
        target.mIvPhoneImage = null;
        target.mEtRegisterVerification = null;
        target.mTvVerificationCodeBtn = null;
        target.mLlPasswordItem = null;
        target.mTvBoundPhoneBtn = null;
        target.mCbRegisterClause = null;
    }
}
