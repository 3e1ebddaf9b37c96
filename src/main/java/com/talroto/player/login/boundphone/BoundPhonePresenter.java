/*
 * Drives the bind-phone flow for a BoundPhoneView. sendVerificationCode and boundPhone both run
 * validateInput first. They then call LoginManager with the trimmed field text and a callback
 * object that reports back through finishWithResult or a toast. Sending a code also starts a
 * 60-second CountDownTimer that relabels and locks the send button each second; the timer is the
 * presenter's only state and must be cancelled through cancelCountDown when the view goes away.
 */
package com.talroto.player.login.boundphone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

import org.json.JSONObject;

/**
 * 绑定手机号码Presenter
 */
public class BoundPhonePresenter extends MvpPresenter<BoundPhoneView> {

    public static final int RESULT_CODE_SUCCESS = 200;
    public static final int RESULT_CODE_FAILED = 201;

    public static final String KEY_CODE = "code";
    public static final String KEY_IMAGE = "img";
    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String KEY_ERROR_MSG = "error_msg";
    /**
     * Intent extra under which finishWithResult stores the result JSON as a string.
     */
    public static final String EXTRA_RESULT_DATA = "bound_phone_result_data";

    private static final String TAG = "BoundPhonePresenter";

    private VerificationCountDown countDownTimer;

    private void startCountDown() {
        // Without a button nothing is started, so no timer exists for cancelCountDown to stop.
        if (getView().getVerificationButton() != null) {
            getView().getVerificationButton().setText("60s后重新获取");
            getView().getVerificationButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
            // 60 000 ms in 1 000 ms steps gives about 60 ticks, and each tick updates the label.
            countDownTimer = new VerificationCountDown(60000L, 1000L);  //开启倒计时
            countDownTimer.start();
            // Blocks repeat taps until onFinish makes the button clickable again.
            getView().getVerificationButton().setClickable(false);
        }
    }

    public void showBackPopup(View rootView) {
        new TitleBar(rootView)
                .setBackClickListener(new BackClickListener(this))
                .hideTitleBackground()
                .setTitleText(AppUtils.getString(R.string.bound_phone_title))
                .showTitleLine();
    }

    public void boundPhone() {
        if (validateInput(false)) {
            // This is the same trimmed text that validateInput checked; the phone number is also
            // kept in the callback so the user can be updated on success.
            String phoneNumber = getView().getAccountNumberEditText().getText().toString().trim();
            String verificationCode = getView().getVerificationEditText().getText().toString().trim();
            LoginManager.getInstance().showLoadingDialog();
            LoginManager.getInstance().changePhone(phoneNumber, verificationCode,
                    new BoundPhoneCallback(this, phoneNumber));
        }
    }

    public void sendVerificationCode() {
        if (validateInput(true)) {
            String phoneNumber = getView().getAccountNumberEditText().getText().toString().trim();
            // The countdown below starts right away, without waiting for this request's result, so
            // the button stays locked even if sending fails.
            LoginManager.getInstance().requestPhoneChangeCode(phoneNumber,
                    new RequestCodeCallback(this));
            getView().showVerificationButtonDisabled();
            startCountDown();

        }
    }

    public void cancelCountDown() {
        // Null when no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Callbacks go through getView(), so the timer has to be cancelled via cancelCountDown
     * before the view is torn down.
     */
    class VerificationCountDown extends CountDownTimer {
        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getView().getVerificationButton().setClickable(true);
            getView().getVerificationButton().setText("重新发送");
            getView().getVerificationButton().setBackgroundResource(R.drawable.verification_btn_style);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division; for example, 42 350 ms left shows 42s.
            getView().getVerificationButton().setText((millisUntilFinished / 1000L) + "s后重新获取");
            getView().getVerificationButton().setClickable(false);
            getView().getVerificationButton().setBackgroundResource(R.drawable.verification_btn_style_unclickable);
        }
    }

    public void finishWithResult(boolean isSuccess, String message, String phoneNumber) {

        // 需要返回绑定结果，code=0(成功)或者code=1(失败)
        JSONObject data = new JSONObject();
        Intent intent = new Intent();

        LogUtils.log(TAG, (Object) (message + "--" + isSuccess + "--" + phoneNumber));

        try {
            if (isSuccess) {
                data.put(KEY_CODE, 0);
            } else {
                data.put(KEY_CODE, 1);
            }

            // phone_number is empty on error and failure, and error_msg carries either the success
            // text or the error message.
            data.put(KEY_PHONE_NUMBER, phoneNumber);
            data.put(KEY_ERROR_MSG, message);

            LogUtils.log(TAG, (Object) (message + "--" + isSuccess + "--" + phoneNumber + "--" + data.toString()));
            // If building the JSON throws, the intent goes out without this extra.
            intent.putExtra(EXTRA_RESULT_DATA, data.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Skipped when the view is already detached, so no result is set then.
        if (getView() != null) {
            getView().setResult(RESULT_CODE_SUCCESS, intent);
        }
    }

    private boolean validateInput(boolean sendCodeValidate) {
        if (getView().getAccountNumberEditText() != null) {

            String accountNumber = getView().getAccountNumberEditText().getText().toString().trim();
            // Each failed check shows a toast, marks the offending field red and returns false.
            if (StringUtil.isEmpty((CharSequence) accountNumber)) {
                AnimatedToastUtils.postToast("手机号不能为空", AnimatedToastUtils.TYPE_ERROR);
                getView().showAccountNumberError();
                return false;
            }

            // Only the length of the trimmed text is checked, so any 11 characters pass, for
            // example 13800138000.
            if (accountNumber.length() != 11) {   //账号号码不合法
                AnimatedToastUtils.postToast("手机号为11位数字", AnimatedToastUtils.TYPE_ERROR);
                getView().showAccountNumberError();
                return false;
            }

            // Requesting a code needs only the phone number, so the code-field check is skipped.
            if (sendCodeValidate) {
                return true;
            }

            if (TextUtils.isEmpty(getView().getVerificationEditText().getText().toString().trim())) {
                AnimatedToastUtils.postToast("网络异常,验证码不能为空", AnimatedToastUtils.TYPE_ERROR);
                getView().showVerificationError();
                return false;
            }

            return true;
        }
        // Without a phone field nothing is validated and no request is sent.
        return false;
    }
}
