/*
 * Shows the password-recovery form with account, verification-code and new-password inputs, and
 * keeps their styling in step with focus, typing and validation. getPageManager wires the focus,
 * text and touch listeners. Clicks on the send-code and commit buttons go to the presenter, which
 * reads the inputs through the getters and reports problems through the error methods. Each error
 * method paints its row red and sets a flag; while it is set, losing focus keeps the red styling,
 * and regaining focus clears it. onDestroy tears down the presenter's countdown and the loading
 * dialog.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

@CreatePresenter(FindPasswordPresenter.class)
public class FindPasswordFragment extends BaseMvpLecFragment<FindPasswordView, FindPasswordPresenter> implements FindPasswordView, View
        .OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    @BindView(R.id.ll_register_account_number)
    RelativeLayout mLlRegisterAccountNumber;

    @BindView(R.id.et_account_number)
    EditText mEtAccountNumber;

    @BindView(R.id.et_register_verification)
    EditText mEtRegisterVerification;

    @BindView(R.id.tv_verification_code_btn)
    TextView mTvVerificationCodeBtn;

    @BindView(R.id.ll_password_item)
    LinearLayout mLlPasswordItem;

    @BindView(R.id.et_register_password)
    EditText mEtRegisterPassword;

    @BindView(R.id.ll_register_password)
    LinearLayout mLlRegisterPassword;

    @BindView(R.id.tv_commit_btn)
    TextView mTvCommitBtn;

    @BindView(R.id.forget_password_parent)
    LinearLayout mParent;

    @BindView(R.id.iv_phone_image)
    ImageView mPhoneImage;

    @BindView(R.id.iv_password_image)
    ImageView mPasswordImage;

    @BindView(R.id.tv_phonenumber_flag)
    TextView mtvPhonenumberFlag;

    @BindView(R.id.include)
    View mTitle;

    //标识传进来的数据是否合格
    private boolean accountError = false;
    private boolean passwordError = false;
    private boolean verificationError = false;

    @Override
    public void onViewReady(View contentView, Bundle savedInstanceState) {
        getPageManager();
        getMvpPresenter().initTitleBar(mTitle);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDataResult(Object data) {

    }

    /**
     * 界面布局
     *
     * @return 界面布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.forget_password_layout_one;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public EditText getPhoneInput() {
        return mEtAccountNumber;
    }

    @Override
    public void showPhoneError() {
        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_error);
        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_e72016));
        mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_e72016));
        accountError = true;
    }

    @Override
    public void showCodeError() {
        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_error);
        mPhoneImage.setImageResource(R.drawable.wanme_phone_error);
        verificationError = true;
    }

    @Override
    public void showCodeSent() {
        mTvVerificationCodeBtn.setBackgroundResource(R.drawable.verification_btn_style_unclickable);
        mTvVerificationCodeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    @Override
    public EditText getCodeInput() {
        return mEtRegisterVerification;
    }

    @Override
    public EditText getPasswordInput() {
        return mEtRegisterPassword;
    }

    @Override
    public TextView getSendCodeButton() {
        return mTvVerificationCodeBtn;
    }

    @Override
    public void showPasswordError() {
        mLlRegisterPassword.setBackgroundResource(R.drawable.login_attri_shape_error);
        mPasswordImage.setImageResource(R.drawable.wanme_password_error);
        mEtRegisterPassword.setTextColor(AppUtils.getColor(R.color.c_e72016));
        passwordError = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code_btn: {
                getMvpPresenter().sendVerificationCode();
                break;
            }
            case R.id.tv_commit_btn: {
                getMvpPresenter().submitFindPassword();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        getMvpPresenter().cancelCountDown();
        LoginManager.getInstance().dismissLoadingDialog();
        super.onDestroy();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_register_password: {
                if (hasFocus) {
                    showPasswordSelected();
                    passwordError = false;
                } else {
                    if (!passwordError) {
                        mLlRegisterPassword.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mPasswordImage.setImageResource(R.drawable.wanme_password_default);
                        mEtRegisterPassword.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;
            }
            case R.id.et_register_verification: {
                if (hasFocus) {
                    showVerificationSelected();
                    verificationError = false;
                } else {
                    if (!verificationError) {
                        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mPhoneImage.setImageResource(R.drawable.wanme_phone_default);
                        mEtRegisterVerification.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }

                break;
            }
            case R.id.et_account_number: {
                if (hasFocus) {
                    mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    showAccountSelected();
                    accountError = false;
                } else {
                    if (!accountError) {
                        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_a8a8a8));
                        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        getMvpPresenter().hideKeyboardOnTouch(event);
        return false;
    }

    /**
     * Registers this fragment as touch, focus and click listener and adds one watcher per input;
     * it uses bound fields, so views must be bound first.
     */
    public void getPageManager() {
        mParent.setOnTouchListener(this);
        mEtRegisterPassword.setOnFocusChangeListener(this);
        mEtAccountNumber.setOnFocusChangeListener(this);
        mEtRegisterVerification.setOnFocusChangeListener(this);
        mEtRegisterPassword.addTextChangedListener(new PasswordTextWatcher(this));
        mEtAccountNumber.addTextChangedListener(new AccountTextWatcher(this));
        mEtRegisterVerification.addTextChangedListener(new VerificationTextWatcher(this));
        mTvVerificationCodeBtn.setOnClickListener(this);
        mTvCommitBtn.setOnClickListener(this);
    }

    /**
     * Called on focus gain and by AccountTextWatcher on every edit, so typing repaints a red
     * account row as selected.
     */
    public void showAccountSelected() {
        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }

    public void showVerificationSelected() {
        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mPhoneImage.setImageResource(R.drawable.wanme_phone_selected);
        mEtRegisterVerification.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }

    public void showPasswordSelected() {
        mLlRegisterPassword.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mPasswordImage.setImageResource(R.drawable.wanme_password_selected);
        mEtRegisterPassword.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }
}
