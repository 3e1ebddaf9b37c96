/*
 * Receives the outcome of the bind-phone request and, in each case, hides the loading dialog,
 * logs, shows a toast and hands the result to the presenter's finishWithResult. Only success also
 * updates the current user's stored phone number and closes the screen; error and failure leave it
 * open so the user can try again.
 */
package com.talroto.player.login.boundphone;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.account.LoginManager;
import com.talroto.player.account.callback.ChangePhoneCallback;
import com.talroto.player.login.UserManager;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

class BoundPhoneCallback implements ChangePhoneCallback  {
    final BoundPhonePresenter presenter;
    final String phoneNumber;

    BoundPhoneCallback(BoundPhonePresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess() {

        LoginManager.getInstance().dismissLoadingDialog();
        LogUtils.log("BoundPhonePresenter", (Object) "boundPhone success");
        AnimatedToastUtils.postToast("绑定成功", AnimatedToastUtils.TYPE_RIGHT);
        // Runs before the activity is finished below, so the result intent is already set on the
        // activity when the screen closes.
        presenter.finishWithResult(true, "绑定成功", phoneNumber);
        // 更新信息
        UserManager.getInstance().getCurrentUser().setPhoneNum(phoneNumber);

        // Finishes the top activity, which is assumed to be the one hosting this screen, unless
        // the screen was left while the request ran.
        if (presenter.getView() != null) {
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
        }

    }

    @Override
    public void onError(String errorMessages) {
        LoginManager.getInstance().dismissLoadingDialog();
        LogUtils.log("BoundPhonePresenter", (Object) errorMessages);
        AnimatedToastUtils.postToast(errorMessages, AnimatedToastUtils.TYPE_ERROR);
        presenter.finishWithResult(false, errorMessages, "");
    }

    @Override
    public void onFailure(String errorMessages) {

        LoginManager.getInstance().dismissLoadingDialog();
        LogUtils.log("BoundPhonePresenter", (Object) errorMessages);
        // The toast shows a fixed network message, while the raw failure text still goes into the
        // result data.
        AnimatedToastUtils.postToast("网络错误请检查网络", AnimatedToastUtils.TYPE_ERROR);

        presenter.finishWithResult(false, errorMessages, "");
    }
}
