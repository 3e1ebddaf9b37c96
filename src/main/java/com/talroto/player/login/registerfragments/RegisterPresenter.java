/*
 * Drives the registration screen. It validates the fields that the fragment exposes through
 * RegisterView, sends code and register requests through LoginManager, and runs the 60-second
 * resend countdown. sendVerificationCode checks only the phone number, then requests a code, greys
 * the button and starts the timer. register checks all three fields, shows the loading dialog and
 * hands the result to RegisterCallback. The timer's callbacks rewrite the button label each second
 * and re-enable the button at the end; the fragment cancels the timer on destroy.
 */
package com.talroto.player.login.registerfragments;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AnimatedToastUtils;
import com.wanme.R;

public class RegisterPresenter extends MvpPresenter<RegisterFragment> {

    private TitleBar popup;

    /**
     * Null until the first code request; each new request assigns a fresh timer.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * 开启发送验证码倒计时并设置按钮状态
     */
    private void startCountDown() {
            if (getView().getVerificationButton() != null) {
                getView().getVerificationButton().setText("60s后重新获取");
                getView().getVerificationButton().setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                // Sixty seconds in one-second ticks; onTick divides the remaining milliseconds by
                // 1000, so 42,300 ms left reads 42s.
                countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
                countDownTimer.start();
                // Clickability is also cleared on each tick, so the button cannot resend until
                // onFinish.
                getView().getVerificationButton().setClickable(false);
            }

    }

    public void showPopup(View v) {
        popup = new TitleBar(v);
        // The back listener finishes the top activity with a slide animation.
        popup.setBackClickListener(new BackClickListener(this)).hideTitleBackground();
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        // true makes validateInput check only the phone number, so a code can be requested before
        // the other fields are filled.
        if (validateInput(true)) {
            String account = getView().getAccountInput().getText().toString().trim();
            LoginManager.getInstance().requestRegisterCode(account, new VerificationCallback(this));
            // The button is greyed and the timer started right after the request is sent, without
            // waiting for its callback.
            getView().setVerificationButtonDisabled();
            startCountDown();
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * 注册账号
     */
    public void register() {
        // false makes validateInput also require a non-empty code and password.
        if (validateInput(false)) {
            // RegisterCallback dismisses this dialog on every outcome.
            LoginManager.getInstance().showLoadingDialog();
            // Every value is trimmed before it is sent.
            LoginManager.getInstance().register( getView().getAccountInput().getText().toString().trim(),  getView().getVerificationInput().getText().toString().trim(), getView().getPasswordInput().getText().toString().trim(),  getView().getPasswordInput().getText().toString().trim(), new RegisterCallback(this));
        }
    }


    /**
     * 校验注册输入；isVerifyRequest 为 true 时只校验手机号
     */
    private boolean validateInput(boolean isVerifyRequest) {
        // If either input is missing, no toast is shown and false is returned.
        if (getView().getAccountInput() != null && getView().getPasswordInput() != null) {
            String account = getView().getAccountInput().getText().toString().trim();
            if (StringUtil.isEmpty(account)) {
                AnimatedToastUtils.postToast("手机号不能为空", AnimatedToastUtils.TYPE_ERROR);
                getView().showAccountError();
            } else if (account.length() != 11) {
                AnimatedToastUtils.postToast("手机号为11位数字", AnimatedToastUtils.TYPE_ERROR);
                getView().showAccountError();
            } else {
                if (isVerifyRequest) {
                    return true;
                }
                // The code is checked before the password, so with both empty only the code error
                // appears.
                if (!TextUtils.isEmpty(getView().getVerificationInput().getText().toString().trim())) {
                    if (!TextUtils.isEmpty(getView().getPasswordInput().getText().toString().trim())) {
                        return true;
                    } else {
                        AnimatedToastUtils.postToast("密码不能为空", AnimatedToastUtils.TYPE_ERROR);
                        getView().showPasswordError();
                    }
                } else {
                    AnimatedToastUtils.postToast("验证码不能为空", AnimatedToastUtils.TYPE_ERROR);
                    getView().showVerificationError();
                }
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(MotionEvent event) {
        // Reached from the fragment's background touch listener.
        if (getView() != null) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getView().getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Only a press, not a move or release, hides the keyboard, and only while some view holds
        // focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getView().getHostActivity().getCurrentFocus() != null) {

            if (getView().getHostActivity().getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getHostActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        }
    }


    /**
     * An inner class so its callbacks can reach the enclosing presenter's getView.
     */
    class CodeCountDownTimer extends CountDownTimer {


        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the full minute the button is clickable again, with a resend label and the
            // active style.
            getView().getVerificationButton().setClickable(true);
            getView().getVerificationButton().setText("重新发送");
            getView().getVerificationButton().setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            getView().getVerificationButton().setBackgroundResource(R.drawable.verification_btn_style);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplies the disabled style and unclickable state on every tick.
            getView().getVerificationButton().setText(millisUntilFinished / 1000 + "s后重新获取");
            getView().getVerificationButton().setClickable(false);
            getView().getVerificationButton().setBackgroundResource(R.drawable.verification_btn_style_unclickable);
        }
    }
}
