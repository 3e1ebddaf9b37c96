package com.talroto.player.login.findbackpasswordfragments;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.account.LoginManager;
import com.talroto.player.account.callback.ForgetPasswordCallback;
import com.talroto.player.model.RequestForgetSuccessBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.wanme.R;

// 重置密码回调
class ResetPasswordResultHandler implements ForgetPasswordCallback {
    final FindPasswordPresenter presenter;

    ResetPasswordResultHandler(FindPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every outcome closes the loading dialog. Only success closes the screen. Success passes 1 to
     * postToast and both failure paths pass 0.
     */
    @Override
    public void onSuccess(RequestForgetSuccessBean forgetSuccessBean) {
        LoginManager.getInstance().dismissLoadingDialog();
        AnimatedToastUtils.postToast("修改成功", 1);
        // Closes the reset screen, unless it was left while the request ran.
        if (presenter.getView() != null) {
            ActivityUtils.finishActivity(presenter.getView().getHostActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    @Override
    public void onError(String error) {
        AnimatedToastUtils.postToast("修改失败", 0);
        LoginManager.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onFailure(String msg) {
        AnimatedToastUtils.postToast("修改出错", 0);
        LoginManager.getInstance().dismissLoadingDialog();
    }
}
