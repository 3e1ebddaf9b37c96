/*
 * Hosts the bind-phone form: a phone-number field, a verification-code field with its send button,
 * a terms checkbox and a bind button. onViewReady wires the click, focus, text and checkbox
 * listeners, then asks the presenter to build the title bar. Taps are forwarded to the presenter,
 * which reads the fields back through the BoundPhoneView getters and calls the show*Error methods
 * on bad input. Two error flags link those methods with onFocusChange, so that leaving a field in
 * error keeps the error styling instead of resetting it to the default look.
 */
package com.talroto.player.login.boundphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import android.util.TypedValue;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

@CreatePresenter(value = {BoundPhonePresenter.class})
public class BoundPhoneFragment extends BaseMvpLecFragment<BoundPhoneView, BoundPhonePresenter>
        implements BoundPhoneView, View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.tv_phonenumber_flag)
    TextView mTvPhonenumberFlag;                    //电话号码flag

    @BindView(R.id.et_account_number)
    EditText mEtAccountNumber;                      //账号号码输入框

    @BindView(R.id.ll_register_account_number)
    RelativeLayout mLlRegisterAccountNumber;        //电话号码布局

    @BindView(R.id.iv_phone_image)
    ImageView mIvPhoneImage;                      //验证码输入框图标

    @BindView(R.id.et_register_verification)
    EditText mEtRegisterVerification;              //验证码输入框

    @BindView(R.id.tv_verification_code_btn)
    TextView mTvVerificationCodeBtn;              //获取验证码按钮

    @BindView(R.id.ll_password_item)
    LinearLayout mLlPasswordItem;                 //密码布局

    @BindView(R.id.tv_bound_phone_btn)
    TextView mTvBoundPhoneBtn;                    //绑定手机按钮

    @BindView(R.id.cb_register_clause)
    CheckBox mCbRegisterClause;                   //注册协议选择框

    // Set by showAccountNumberError and cleared when the field regains focus; while true, losing
    // focus leaves the red error styling in place.
    private boolean accountNumberError = false;
    // Same role for the verification-code row, set by showVerificationError.
    private boolean verificationError = false;
    // Kept in step with the checkbox by ClauseCheckListener; the bind button only calls the
    // presenter while this is true.
    boolean clauseChecked = true;// 默认选中

    @Override
    public int getLayoutId() {
        return R.layout.bound_phone_number_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDataResult(Object model) {

    }

    @Override
    public void onViewReady(View contentView, Bundle savedInstanceState) {
        getPageManager();

        // The presenter builds the title bar on the fragment's root view and attaches the back
        // handler to it.
        getMvpPresenter().showBackPopup(contentView);
    }

    @Override
    public EditText getAccountNumberEditText() {
        return mEtAccountNumber;
    }

    @Override
    public void showAccountNumberError() {
        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_error);
        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_e72016));
        mTvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_e72016));
        // Remembered so that the next focus loss does not overwrite the red styling with the
        // default look.
        accountNumberError = true;
    }

    // Blue selected styling for the verification-code row; called on focus gain and on every edit
    // of that field.
    public void showPasswordSelected() {
        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mIvPhoneImage.setImageResource(R.drawable.wanme_phone_selected);
        mEtRegisterVerification.setTextColor(AppUtils.getColor(R.color.c_3f7ef2));
    }

    @Override
    public void showVerificationError() {
        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_error);
        mIvPhoneImage.setImageResource(R.drawable.wanme_phone_error);
        verificationError = true;
    }

    @Override
    public void showVerificationButtonDisabled() {
        // Only the look changes here; the presenter's countdown is what makes the button
        // unclickable.
        mTvVerificationCodeBtn.setBackgroundResource(R.drawable.verification_btn_style_unclickable);
        mTvVerificationCodeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
    }

    @Override
    public EditText getVerificationEditText() {
        return mEtRegisterVerification;
    }

    @Override
    public TextView getVerificationButton() {
        return mTvVerificationCodeBtn;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_bound_phone_btn:       //绑定手机

                // With the terms unchecked, a tip toast is shown and no request is sent.
                if (clauseChecked) {

                    getMvpPresenter().boundPhone();

                } else {
                    AnimatedToastUtils.postToast(AppUtils.getString(R.string.service_agreement_tips), AnimatedToastUtils.TYPE_RIGHT);
                }

                break;
            case R.id.tv_verification_code_btn:     //获取验证码
                // The presenter validates the phone number, requests the code and starts the
                // 60-second resend countdown.
                getMvpPresenter().sendVerificationCode();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy so that no tick reaches the button after teardown; the
        // loading dialog is hidden too in case a bind request is still running.
        getMvpPresenter().cancelCountDown();

        LoginManager.getInstance().dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.et_account_number:        //账号号码输入框

                if (hasFocus) {
                    showAccountNumberFocused();
                    // Focus gain clears the error flag, so a later blur restores the default look.
                    accountNumberError = false;
                    mTvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                } else {

                    // An unresolved error keeps its styling; otherwise the row returns to the grey
                    // default.
                    if (!accountNumberError) {
                        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mTvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_a8a8a8));
                        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }

                break;
            case R.id.et_register_verification:        //验证码输入框
                if (hasFocus) {
                    showPasswordSelected();
                    verificationError = false;
                } else {
                    //密码输入框失去焦点
                    if (!verificationError) {
                        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mIvPhoneImage.setImageResource(R.drawable.wanme_phone_default);
                        mEtRegisterVerification.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }

                break;

        }
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        LogUtils.log("BoundPhoneFragment", (Object) ("BoundPhoneFragment :" + resultCode));
        // Sets the result on the host activity, which passes it back to the caller when it
        // finishes.
        getActivity().setResult(resultCode, data);
    }

    //账号号码选中获焦状态
    public void showAccountNumberFocused() {
        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mTvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_3f7ef2));
        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_3f7ef2));
    }

    public void getPageManager() {
        mTvBoundPhoneBtn.setOnClickListener(this);
        mTvVerificationCodeBtn.setOnClickListener(this);
        mEtAccountNumber.setOnFocusChangeListener(this);
        mEtRegisterVerification.setOnFocusChangeListener(this);


        // The watchers restyle a field on every edit, and the checkbox listener keeps
        // clauseChecked in step with the checkbox.
        mEtAccountNumber.addTextChangedListener(new AccountNumberTextWatcher(this));
        mEtRegisterVerification.addTextChangedListener(new VerificationTextWatcher(this));
        mCbRegisterClause.setOnCheckedChangeListener(new ClauseCheckListener(this));
    }

}
