/*
 * Handles the result of every login attempt started by LoginPresenter. On success it closes the
 * loading dialog and builds the user from the response. It then routes to phone binding or profile
 * editing when the mobile number or avatar is empty, and finishes the top activity. Errors and
 * failures post the message as a toast, log it and close the dialog.
 */
package com.talroto.player.login.loginfragments;

import android.text.TextUtils;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.account.LoginManager;
import com.talroto.player.login.LoginCallback;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.boundphone.BoundPhoneFragment;
import com.talroto.player.login.edituserinfo.EditUserInfoFragment;
import com.talroto.player.model.UserSuccessInfo;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

class LoginResultCallback implements LoginCallback {
    final LoginPresenter presenter;

    LoginResultCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    //获取用户详细信息成功
    @Override
    public void onSuccess(UserSuccessInfo response) {
        try {
            LoginManager.getInstance().dismissLoadingDialog();
            new UserManager.UserBuilder()
                    .setLoginType(PreferenceHelper.getInt(PrefKeys.loginType, 0))
                    .setPhoneNum(response.info.get("mobile"))
                    .setUserIcon(response.info.get("avatar"))
                    .setUserId(response.info.get("uid"))
                    .setUserName(response.info.get("user_name"))
                    .setExpireTime(response.expire)
                    .setUserToken(response.accessToken)
                    .build();
            AnimatedToastUtils.postToast("登录成功", AnimatedToastUtils.TYPE_RIGHT);
            // Phone binding takes precedence: when the mobile number is empty, the avatar is not
            // checked.
            if (TextUtils.isEmpty(response.info.get("mobile"))) {//手机号为空则跳转到绑定手机界面
                AppUtils.startReplacActivity(BoundPhoneFragment.class.getName());
            } else if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getUserIcon())){//头像为空跳转到编辑用户信息界面
                AppUtils.startReplacActivity(EditUserInfoFragment.class.getName());
            }
            // Runs on every successful path, after any redirect has been started.
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
        } catch (Exception e) {
            AnimatedToastUtils.postToast("获取用户信息失败，请稍后重试", AnimatedToastUtils.TYPE_ERROR);
        }
    }

    @Override
    public void onError(String error) {
        AnimatedToastUtils.postToast(error, AnimatedToastUtils.TYPE_ERROR);
        LogUtils.log("LoginFragmentPresenter", (Object) ("getUserDataFailed " + error));
        LoginManager.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onFailure(String error) {
        AnimatedToastUtils.postToast(error, AnimatedToastUtils.TYPE_ERROR);
        LogUtils.log("LoginFragmentPresenter", (Object) ("getUserDataError :" + error));
        LoginManager.getInstance().dismissLoadingDialog();
    }
}
