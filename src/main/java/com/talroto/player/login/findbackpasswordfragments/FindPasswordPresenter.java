/*
 * Drives the password-reset screen: it checks the phone, code and password fields of its
 * FindPasswordView, asks LoginManager to send a reset code or submit the new password, and runs a
 * 60-second countdown that locks the send-code button between requests. sendVerificationCode
 * checks only the phone and then starts the countdown, while submitFindPassword checks all three
 * fields. The timer is kept in a field so cancelCountDown can stop it, and its callbacks write
 * straight to the view's button.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

public class FindPasswordPresenter extends MvpPresenter<FindPasswordView> {

    public static final String TAG = "FindPasswordPresenter";
    /**
     * Null until the first code request, and replaced by a fresh timer on each start.
     */
    private VerifyCountDownTimer countDownTimer;
    private TitleBar titleBar;

    /**
     * Locks the button and starts a 60000 ms timer that ticks every 1000 ms. It does nothing if
     * the view has no send-code button. The label is set here so it changes before the first tick
     * arrives.
     */
    private void startCountDown() {
        if (getView().getSendCodeButton() != null) {
            getView().getSendCodeButton().setText("60s后重新获取");
            countDownTimer = new VerifyCountDownTimer(60000, 1000);
            countDownTimer.start();
            getView().getSendCodeButton().setClickable(false);
        }
    }

    public void initTitleBar(View titleView) {
        titleBar = new TitleBar(titleView);
        titleBar.setBackClickListener(new BackClickListener(this))
                .hideTitleBackground()
                .showTitleLine()
                .setTitleText(AppUtils.getString(R.string.find_password_title));
    }

    public void submitFindPassword() {
        // Passing false means the code and password fields must be non-empty as well as the phone.
        if (checkInput(false)) {
            LoginManager.getInstance().showLoadingDialog();
            // Arguments go in the order phone, new password, code, and each value is trimmed.
            LoginManager.getInstance().forgetPassword(getView().getPhoneInput().getText().toString().trim(), getView().getPasswordInput().getText().toString().trim(),
                    getView().getCodeInput().getText().toString().trim(), new ResetPasswordResultHandler(this));
        }
    }

    public void sendVerificationCode() {
        // Read before validation, but used only when checkInput(true) passes.
        String phone = getView().getPhoneInput().getText().toString().trim();
        if (checkInput(true)) {
            // The countdown and the code-sent state start as soon as the request is issued,
            // without waiting for the handler's result.
            LoginManager.getInstance().requestForgetCode(phone,
                    new VerificationCodeResultHandler(this));
            startCountDown();
            getView().showCodeSent();
        }
    }

    /**
     * An inner class, so its callbacks reach getView() of the enclosing presenter.
     */
    class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once after the last tick: it re-enables the button and restores the clickable
            // background.
            getView().getSendCodeButton().setClickable(true);
            getView().getSendCodeButton().setText("重新发送");
            getView().getSendCodeButton().setBackgroundResource(R.drawable.verification_btn_style);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59500 ms left shows 59s. Clickability
            // and the disabled background are set again on every tick.
            getView().getSendCodeButton().setText(millisUntilFinished / 1000 + "s后重新获取");
            getView().getSendCodeButton().setClickable(false);
            getView().getSendCodeButton().setBackgroundResource(R.drawable.verification_btn_style_unclickable);
        }
    }

    /**
     * Does nothing when no countdown has been started. Stopping the timer here means no later tick
     * or finish writes to the view's button.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Returns true only when the fields pass. On each failure it posts an error toast and marks
     * the offending field through the view. With isHideValidationCodeTip true, only the phone is
     * checked. If the phone or code input is null, it returns false with no message.
     */
    public boolean checkInput(boolean isHideValidationCodeTip) {
        if (getView().getPhoneInput() != null && getView().getCodeInput() != null) {
            String phone = getView().getPhoneInput().getText().toString().trim();
            if (StringUtil.isEmpty((CharSequence) phone)) {
                AnimatedToastUtils.postToast("手机号不能为空", AnimatedToastUtils.TYPE_ERROR);
                getView().showPhoneError();
            } else if (phone.length() != 11) {
                AnimatedToastUtils.postToast("手机号为11位数字", AnimatedToastUtils.TYPE_ERROR);
                getView().showPhoneError();
            } else {
                if (isHideValidationCodeTip) {
                    return true;
                } else {
                    // The code is checked before the password, so when both are empty only the
                    // code error is shown.
                    if (!TextUtils.isEmpty(getView().getCodeInput().getText().toString().trim())) {
                        if (!TextUtils.isEmpty(getView().getPasswordInput().getText().toString().trim())) {
                            return true;
                        } else {
                            AnimatedToastUtils.postToast("密码不能为空", AnimatedToastUtils.TYPE_ERROR);
                            getView().showPasswordError();
                        }
                    } else {
                        AnimatedToastUtils.postToast("验证码不能为空", AnimatedToastUtils.TYPE_ERROR);
                        getView().showCodeError();
                    }
                }
            }
        }
        return false;
    }


    /**
     * Acts only on ACTION_DOWN and only when the focused view still has a window token.
     * HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
     */
    public void hideKeyboardOnTouch(MotionEvent ev) {
        if (getView() != null) {
            InputMethodManager manager = (InputMethodManager) getView().getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (getView().getHostActivity().getCurrentFocus() != null && getView().getHostActivity().getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getView().getHostActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
