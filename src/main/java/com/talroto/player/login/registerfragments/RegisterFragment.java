/*
 * Hosts the phone registration form, with account, verification code and password fields, an
 * agreement checkbox, and buttons to request a code, register and open the agreement page. Once
 * views are ready, onViewReady wires the listeners and has the presenter build the title bar.
 * Clicks go to RegisterPresenter, which validates the input and calls back here to mark fields
 * red. Each field moves between default, selected and error looks: focus or typing selects it, an
 * error method marks it red and sets a flag, and losing focus resets it to default only while that
 * flag is clear.
 */
package com.talroto.player.login.registerfragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

/**
 * Names the presenter class that the MVP factory creates and that getMvpPresenter returns.
 */
@CreatePresenter(RegisterPresenter.class)
public class RegisterFragment extends BaseMvpLecFragment<RegisterFragment, RegisterPresenter> implements RegisterView, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {

    public static final int DEFAULT_LIMIT = 10;

    /**
     * These fields are filled by RegisterFragment_ViewBinding and set to null on unbind, so they
     * hold views only between those two calls.
     */
    @BindView(R.id.register_pager_layout_parent)
    RelativeLayout mParent;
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
    @BindView(R.id.cb_register_clause)
    CheckBox mCbRegisterClause;
    @BindView(R.id.tv_clause_already)
    TextView mTvClauseAlready;
    @BindView(R.id.tv_register_btn)
    TextView mTvRegisterBtn;
    @BindView(R.id.iv_phone_image)
    ImageView mPhoneImage;
    @BindView(R.id.iv_password_image)
    ImageView mPasswordImage;
    @BindView(R.id.tv_phonenumber_flag)
    TextView mtvPhonenumberFlag;
    @BindView(R.id.include)
    View mTitle;

    /**
     * Package-private because ClauseCheckListener writes it; onClick reads it before registering.
     */
    boolean clauseAccepted=true;
    /**
     * Each error flag is set by its show...Error method and cleared when that field regains focus;
     * while it is set, losing focus keeps the red styling.
     */
    private boolean accountError=false;
    private boolean passwordError=false;
    private boolean verificationError=false;


    @Override
    public void initData() {

    }

    @Override
    public void initDataResult(Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.register_pager_layout;
    }

    /**
     * 密码输入栏选中样式
     */
    public void highlightPassword(){
        mLlRegisterPassword.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mPasswordImage.setImageResource(R.drawable.wanme_password_selected);
        mEtRegisterPassword.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }

    /**
     * 验证码输入栏选中样式
     */
    public void highlightVerification(){
        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mPhoneImage.setImageResource(R.drawable.wanme_phone_selected);
        mEtRegisterVerification.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // Listeners are attached here because the views must already be bound.
        getPageManager();
        // Builds the title bar around the included title view; its back button finishes the top
        // activity.
        getMvpPresenter().showPopup(mTitle);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public EditText getAccountInput() {
        return mEtAccountNumber;
    }

    @Override
    public void showAccountError() {
        // Background, input text and flag text all turn red; unlike the other two error methods,
        // no icon changes here.
        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_error);
        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_e72016));
        mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_e72016));
        // Keeps the red look through the next loss of focus.
        accountError=true;
    }

    @Override
    public void showVerificationError() {
        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_error);
        mPhoneImage.setImageResource(R.drawable.wanme_phone_error);
        // Only background and icon change; the typed text keeps its colour.
        verificationError=true;
    }

    @Override
    public void setVerificationButtonDisabled() {
        mTvVerificationCodeBtn.setBackgroundResource(R.drawable.verification_btn_style_unclickable);
        // Uses the same 10 sp size the countdown label uses.
        mTvVerificationCodeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

    }

    @Override
    public EditText getVerificationInput() {
        return mEtRegisterVerification;
    }

    @Override
    public EditText getPasswordInput() {
        return mEtRegisterPassword;
    }

    @Override
    public TextView getVerificationButton() {
        return mTvVerificationCodeBtn;
    }

    @Override
    public void showPasswordError() {
        mLlRegisterPassword.setBackgroundResource(R.drawable.login_attri_shape_error);
        mPasswordImage.setImageResource(R.drawable.wanme_password_error);
        mEtRegisterPassword.setTextColor(AppUtils.getColor(R.color.c_e72016));
        passwordError=true;
    }

    @Override
    public void onClick(View v) {
        // One handler serves the three clickable views registered in getPageManager.
        switch (v.getId()){
            case R.id.tv_verification_code_btn:
                getMvpPresenter().sendVerificationCode();
                break;
            case R.id.tv_register_btn:
                // With the box unchecked, only a service-agreement toast is shown and no request
                // is sent.
                if(clauseAccepted){
                    getMvpPresenter().register();
                }else{
                    AnimatedToastUtils.postToast(AppUtils.getString(R.string.service_agreement_tips), AnimatedToastUtils.TYPE_RIGHT);
                }
                break;
            case R.id.tv_clause_already:
                // Opens the agreement page in DetailWebActivity with that activity's own title
                // hidden.
                Intent intent = new Intent(getActivity(), DetailWebActivity.class);
                intent.putExtra("url", "http://h5.forum.example/register/agreement");
                intent.putExtra("need_show_title", false);
                ActivityUtils.startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the countdown ends its per-second writes to this fragment's button; any loading
        // dialog from an unfinished register request is closed too.
        getMvpPresenter().cancelCountDown();
        LoginManager.getInstance().dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id=v.getId();
        switch (id){
            case R.id.et_account_number:
                if(hasFocus){
                    mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    highlightAccount();
                    accountError=false;
                }else{
                    if(!accountError){
                        // Default look for the account row is a neutral background, a lighter flag
                        // colour and normal text colour.
                        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_a8a8a8));
                        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;
            case R.id.et_register_password:
                if(hasFocus){
                    highlightPassword();
                    passwordError=false;
                }else{
                    if(!passwordError){
                        mLlRegisterPassword.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mPasswordImage.setImageResource(R.drawable.wanme_password_default);
                        mEtRegisterPassword.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;
            case R.id.et_register_verification:
                if(hasFocus){
                    highlightVerification();
                    verificationError=false;
                }else{
                    if(!verificationError){
                        mLlPasswordItem.setBackgroundResource(R.drawable.login_attri_shape_default);
                        mPhoneImage.setImageResource(R.drawable.wanme_phone_default);
                        mEtRegisterVerification.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        getMvpPresenter().hideKeyboard(ev);
        // Returning false leaves the touch for other handlers; this only hides the keyboard.
        return false;
    }

    /**
     * 设置焦点、输入、勾选与点击监听
     */
    public void getPageManager(){
        mEtRegisterPassword.setOnFocusChangeListener(this);
        mEtAccountNumber.setOnFocusChangeListener(this);
        mEtRegisterVerification.setOnFocusChangeListener(this);
        mEtRegisterPassword.addTextChangedListener(new PasswordTextWatcher(this));
        mEtAccountNumber.addTextChangedListener(new AccountTextWatcher(this));
        mEtRegisterVerification.addTextChangedListener(new VerificationTextWatcher(this));
        mCbRegisterClause.setOnCheckedChangeListener(new ClauseCheckListener(this));
        mTvVerificationCodeBtn.setOnClickListener(this);
        mTvRegisterBtn.setOnClickListener(this);
        mTvClauseAlready.setOnClickListener(this);
        // Background touches reach onTouch, which asks the presenter to hide the keyboard.
        mParent.setOnTouchListener(this);
    }

    /**
     * 账号输入栏选中样式
     */
    public void highlightAccount(){
        mLlRegisterAccountNumber.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        mtvPhonenumberFlag.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
        mEtAccountNumber.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
    }

}
