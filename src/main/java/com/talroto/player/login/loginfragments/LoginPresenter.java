/*
 * Login logic behind LoginView: it checks the account input, stores the chosen login type in
 * preferences, and starts either a phone-and-password login or a third-party authorization through
 * LoginManager. Every attempt reports to one shared LoginResultCallback. The presenter also builds
 * the title bar, opens the find-password and register screens, and hides the keyboard on touch.
 * The stored type is read back by the callback when it builds the user, so it is written before
 * any request starts.
 */
package com.talroto.player.login.loginfragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.account.LoginManager;
import com.talroto.player.login.LoginCallback;
import com.talroto.player.login.findbackpasswordfragments.FindPasswordFragment;
import com.talroto.player.login.registerfragments.RegisterFragment;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

public class LoginPresenter extends MvpPresenter<LoginView> {
    private static final String TAG = "LoginFragmentPresenter";
    /**
     * Login type codes passed to login and saved under PrefKeys.loginType; the click listeners
     * pass these values.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;
    /**
     * One callback instance serves every login attempt and keeps a reference to this presenter.
     */
    private LoginCallback loginCallback = new LoginResultCallback(this);
    private TitleBar titleBar;

    /**
     * Only TYPE_ACCOUNT is checked; any other type returns true. For the account type it needs a
     * trimmed phone of exactly 11 characters and a non-empty password, and otherwise posts an
     * error toast and marks the field. Null inputs give false with no message.
     */
    private boolean checkInput(int type) {
        switch (type) {
            case TYPE_ACCOUNT:
                if (getView().getAccountInput() != null && getView().getPasswordInput() != null) {
                    String phone = getView().getAccountInput().getText().toString().trim();
                    if (StringUtil.isEmpty((CharSequence) phone)) {
                        AnimatedToastUtils.postToast("手机号不能为空", AnimatedToastUtils.TYPE_ERROR);
                        getView().showAccountError();
                    } else if (phone.length() != 11) {
                        AnimatedToastUtils.postToast("手机号为11位数字", AnimatedToastUtils.TYPE_ERROR);
                        getView().showAccountError();
                    } else {
                        if (!TextUtils.isEmpty(getView().getPasswordInput().getText().toString().trim())) {
                            return true;
                        } else {
                            AnimatedToastUtils.postToast("密码错误", AnimatedToastUtils.TYPE_ERROR);
                            getView().showPasswordError();
                        }
                    }
                }
                return false;
        }
        return true;
    }

    //登陆
    public void login(int type) {
        if (checkInput(type)) {
            LoginManager.getInstance().showLoadingDialog();
            // Saved before the request so LoginResultCallback.onSuccess can read it back as the
            // user's login type.
            PreferenceHelper.putInt(PrefKeys.loginType, type);
            switch (type) {
                // default covers TYPE_ACCOUNT and any unrecognised type, and all of them go to
                // password login with trimmed values.
                default:
                    LoginManager.getInstance().loginWithPassword(getView().getAccountInput().getText().toString().trim(),
                            getView().getPasswordInput().getText().toString().trim(), loginCallback);
                    break;
                case TYPE_WECHAT:
                    // authorize takes its own numeric code rather than the TYPE_ constant: WeChat
                    // passes 3 here, and QQ passes 1 below.
                    LoginManager.getInstance().authorize(ActivityUtils.getTopActivity(), 3, loginCallback);
                    LogUtils.log(TAG, (Object) "wechat login");
                    break;
                case TYPE_QQ:
                    LoginManager.getInstance().authorize(ActivityUtils.getTopActivity(), 1, loginCallback);
                    LogUtils.log(TAG, (Object) "QQ login");
                    break;
            }
        }
    }

    //初始化TitleBar
    public void initTitleBar(View titleView) {
        // Only the back listener and a hidden background are set; no title text is given, unlike
        // on the find-password screen.
        titleBar = new TitleBar(titleView);
        titleBar.setBackClickListener(new BackClickListener(this))
                .hideTitleBackground();
    }

    //打开找回密码页
    public void openFindPassword() {
        // The target screen is named by its fragment class name.
        AppUtils.startReplacActivity(FindPasswordFragment.class.getName());
    }

    //打开注册页
    public void openRegister() {
        AppUtils.startReplacActivity(RegisterFragment.class.getName());
    }

    //点击页面移除软键盘
    public void hideKeyboardOnTouch(MotionEvent ev) {
        // Does nothing once the view is detached. Otherwise it hides the keyboard on ACTION_DOWN
        // when the focused view has a window token.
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
