/*
 * Login screen view: it binds the account, password, social-login and register controls, forwards
 * their clicks to LoginPresenter, and restyles each input between default, focused and error
 * looks. onViewReady wires the listeners and then builds the title bar. Two flags record that the
 * presenter set an error look, so that losing focus does not reset the field to its default look.
 * Gaining focus clears the flag.
 */
package com.talroto.player.login.loginfragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.account.LoginManager;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

@CreatePresenter(LoginPresenter.class)
public class LoginFragment extends BaseMvpLecFragment<LoginView, LoginPresenter> implements
        View.OnFocusChangeListener, LoginView, View.OnTouchListener {
    private static final String TAG = "LoginFragment";
    /**
     * Root of the included title layout, which is handed to the presenter to build the title bar.
     */
    @BindView(R.id.include)
    View mTitle;
    @BindView(R.id.login_page_fragment_parent)
    RelativeLayout mLayout;
    @BindView(R.id.et_account_number)
    EditText mAccountNumber;
    @BindView(R.id.ll_account_number_item)
    LinearLayout mllAccountNumberItem;
    @BindView(R.id.et_input_password)
    EditText mInputPassword;
    @BindView(R.id.ll_password_item)
    LinearLayout mllPasswordItem;
    @BindView(R.id.tv_forget_password)
    TextView mForgetPassword;
    @BindView(R.id.tv_login_btn)
    TextView mLoginBtn;
    @BindView(R.id.tv_register_btn)
    TextView mRegisterBtn;
    @BindView(R.id.tv_wechat_login_btn)
    TextView mWechatLoginBtn;
    @BindView(R.id.tv_qq_login_btn)
    TextView mQqLoginBtn;
    @BindView(R.id.iv_phone_image)
    ImageView mPhoneImage;
    @BindView(R.id.iv_password_image)
    ImageView mPasswordImage;
    /**
     * Set when the presenter marks the account invalid, so the error look survives a focus loss.
     * It is cleared when the field regains focus.
     */
    private boolean accountError = false;
    /**
     * Same role as accountError, for the password field.
     */
    private boolean passwordError = false;

    @Override
    public int getLayoutId() {
        return R.layout.login_page_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDataResult(Object data) {

    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Listeners are wired before the title bar is built, and both steps use the bound view
        // fields.
        getPageManager();
        getMvpPresenter().initTitleBar(mTitle);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity, as Fragment.getActivity
        // does.
        return getActivity();
    }

    @Override
    public EditText getAccountInput() {
        return mAccountNumber;
    }

    @Override
    public void showAccountError() {
        // Sets a red frame, an error icon and red text. The flag stops onFocusChange from
        // resetting this look when focus leaves the field.
        mllAccountNumberItem.setBackgroundResource(R.drawable.login_attri_shape_error);
        mPhoneImage.setImageResource(R.drawable.wanme_phone_error);
        mAccountNumber.setTextColor(AppUtils.getColor(R.color.c_e72016));
        accountError = true;
    }

    @Override
    public EditText getPasswordInput() {
        return mInputPassword;
    }

    @Override
    public void showPasswordError() {
        mllPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_error);
        mPasswordImage.setImageResource(R.drawable.wanme_password_error);
        mInputPassword.setTextColor(AppUtils.getColor(R.color.c_e72016));
        passwordError = true;
    }

    @Override
    public void onDestroyView() {
        // Closes any loading dialog left open by a pending login before the view goes away.
        LoginManager.getInstance().dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both input fields share this listener; any other view falls through with no effect.
        switch (v.getId()) {
            case R.id.et_account_number:
                // Gaining focus always shows the focused look and clears the error flag, so the
                // next focus loss returns the field to its default look. Example: the error is
                // shown, the user taps the field (selected look, flag false), then taps elsewhere
                // (default look).
                if (hasFocus) {
                    showAccountFocused();
                    accountError = false;
                } else {
                    // While an error is still flagged, the red look is kept instead of being
                    // reset.
                    if (!accountError) {
                        mllAccountNumberItem.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mPhoneImage.setImageResource(R.drawable.wanme_phone_default);
                        mAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;

            case R.id.et_input_password:
                if (hasFocus) {
                    showPasswordFocused();
                    passwordError = false;
                } else {
                    if (!passwordError) {
                        mllPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mPasswordImage.setImageResource(R.drawable.wanme_password_default);
                        mInputPassword.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so the layout's other touch handling still
        // runs.
        getMvpPresenter().hideKeyboardOnTouch(ev);
        return false;
    }

    /**
     * Called from onViewReady. addTextChangedListener appends, so calling this again would stack a
     * second watcher on each input.
     */
    public void getPageManager() {
        mLayout.setOnTouchListener(this);
        mQqLoginBtn.setOnClickListener(new QqLoginClickListener(this));
        mWechatLoginBtn.setOnClickListener(new WechatLoginClickListener(this));
        mForgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
        mLoginBtn.setOnClickListener(new LoginClickListener(this));
        mAccountNumber.setOnFocusChangeListener(this);
        mAccountNumber.addTextChangedListener(new AccountTextWatcher(this));
        mInputPassword.setOnFocusChangeListener(this);
        mInputPassword.addTextChangedListener(new PasswordTextWatcher(this));
        mRegisterBtn.setOnClickListener(new RegisterClickListener(this));
    }


    /**
     * Also called by AccountTextWatcher on each edit; it leaves accountError untouched.
     */
    public void showAccountFocused() {
        mllAccountNumberItem.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mPhoneImage.setImageResource(R.drawable.wanme_phone_selected);
        mAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }

    /**
     * Also called by PasswordTextWatcher on each edit; passwordError is left as it is.
     */
    public void showPasswordFocused() {
        mllPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mPasswordImage.setImageResource(R.drawable.wanme_password_selected);
        mInputPassword.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }
}
