/*
 * Receives the outcome of the request sent by RegisterPresenter.register. Every path first
 * dismisses the loading dialog that register showed. On success it saves the trimmed phone number
 * to preferences and finishes the top activity. Errors and failures show an error toast with the
 * given text or a fixed fallback.
 */
package com.talroto.player.login.registerfragments;


import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.StringUtil;
import com.talroto.player.account.LoginManager;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.model.RequestRegisterSuccessBean;
import com.wanme.R;

/**
 * Shares its simple name with the interface it implements, hence the fully qualified name.
 */
class RegisterCallback implements com.talroto.player.account.callback.RegisterCallback {


    final
    RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(RequestRegisterSuccessBean requestRegisterSuccessBean) {
        LoginManager.getInstance().dismissLoadingDialog();//注册请求完成
        // The view or its input can be gone if the fragment was destroyed mid-request; then
        // nothing is saved and no screen is closed, but the dialog is already dismissed.
        if (presenter.getView() == null || presenter.getView().getAccountInput() == null) {
            return;
        }
        // The number comes from the input field, not from the response bean.
        PreferenceHelper.putString(PrefKeys.needCompileDataPhoneNumber,presenter.getView().getAccountInput().getText().toString().trim());
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(),R.anim.slide_right_in,R.anim.slide_right_out);
    }

    @Override
    public void onError(String msg) {
        LoginManager.getInstance().dismissLoadingDialog();
        // An empty message falls back to a generic registration-failed text.
        if (!StringUtil.isEmpty(msg)) {
            AnimatedToastUtils.postToast(msg, AnimatedToastUtils.TYPE_ERROR);
        } else {
            AnimatedToastUtils.postToast("注册失败", AnimatedToastUtils.TYPE_ERROR);
        }
    }

    @Override
    public void onFailure(String reason) {
        LoginManager.getInstance().dismissLoadingDialog();
        // Failures fall back to a network-error text instead of the registration one.
        if (!StringUtil.isEmpty(reason)) {
            AnimatedToastUtils.postToast(reason, AnimatedToastUtils.TYPE_ERROR);
        } else {
            AnimatedToastUtils.postToast("网络错误请稍后重试", AnimatedToastUtils.TYPE_ERROR);
        }
    }
}
