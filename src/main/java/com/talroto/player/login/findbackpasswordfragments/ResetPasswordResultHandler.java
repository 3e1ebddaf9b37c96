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
     * Every outcome closes the loading dialog. Only success closes the screen. Success shows the
     * TYPE_RIGHT toast and both failure paths the TYPE_ERROR one.
     */
    @Override
    public void onSuccess(RequestForgetSuccessBean forgetSuccessBean) {
        LoginManager.getInstance().dismissLoadingDialog();
        AnimatedToastUtils.postToast("修改成功", AnimatedToastUtils.TYPE_RIGHT);
        // Closes the reset screen, unless it was left while the request ran.
        if (presenter.getView() != null) {
            ActivityUtils.finishActivity(presenter.getView().getHostActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    @Override
    public void onError(String error) {
        AnimatedToastUtils.postToast("修改失败", AnimatedToastUtils.TYPE_ERROR);
        LoginManager.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onFailure(String msg) {
        AnimatedToastUtils.postToast("修改出错", AnimatedToastUtils.TYPE_ERROR);
        LoginManager.getInstance().dismissLoadingDialog();
    }
}
