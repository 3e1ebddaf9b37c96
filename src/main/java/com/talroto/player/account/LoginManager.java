/*
 * Lazily created singleton that fronts every account request. Each public request method first
 * checks that its string arguments are non-empty, so an empty argument makes the call do nothing
 * and no callback fires. It then creates the matching API helper on first use and forwards the
 * caller's callback. Password and social login both end in saveSession, which hands a usable token
 * to UserInfoLoader. The class also owns one loading dialog and a package-visible
 * ThirdPartyLoginApi field that OtherLoginListener fills and uses.
 */
package com.talroto.player.account;

import android.app.Activity;
import android.text.TextUtils;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.account.api.ChangePhoneApi;
import com.talroto.player.account.api.ForgetPasswordApi;
import com.talroto.player.account.api.LoginApi;
import com.talroto.player.account.api.RegisterApi;
import com.talroto.player.account.api.VerificationCodeApi;
import com.talroto.player.account.callback.ChangePhoneCallback;
import com.talroto.player.account.callback.ForgetPasswordCallback;
import com.talroto.player.account.callback.RegisterCallback;
import com.talroto.player.account.callback.VerificationCodeCallback;
import com.talroto.player.login.LoginCallback;
import com.talroto.player.login.UserInfoLoader;
import com.talroto.player.login.loginfragments.LoadingDialog;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.wanme.R;

import social.login.sdk.core.SocialLoginHelper;
import social.login.sdk.core.platform.Platform;

public class LoginManager {
    private static final String TAG = "LoginManager";
    private static LoginManager instance;
    private LoadingDialog loginDialog;
    /**
     * Holds a RegisterApi that both register and loginWithOpenId share.
     */
    private RegisterApi openLoginHelper;
    /**
     * Holds the ForgetPasswordApi used by forgetPassword.
     */
    private ForgetPasswordApi registerHelper;
    private VerificationCodeApi verifyCodeHelper;
    private LoginApi passwordLoginHelper;
    private UserInfoLoader sessionManager;
    /**
     * Package-visible so OtherLoginListener can set it on first use from
     * ThirdPartyLoginApi.getInstance() and then call it.
     */
    ThirdPartyLoginApi thirdPartyLogin;

    private LoginManager() {
    }

    /**
     * The outer check avoids taking the lock after the first call. The inner check stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Proceeds only when access_token is non-empty and expire is positive. For example, expire 0
     * or an empty token returns at once, and the callback is never invoked. One UserInfoLoader is
     * created and reused for later logins.
     */
    public void saveSession(RequestLoginSuccessBean successBean, LoginCallback callback) {
        if (!TextUtils.isEmpty(successBean.access_token) && successBean.expire > 0) {
            if (this.sessionManager == null) {
                this.sessionManager = new UserInfoLoader();
            }
            this.sessionManager.loadUserInfo(successBean, callback);
        }
    }

    /**
     * This method and the next two differ only in the type string sent ("register", "forget",
     * "chphone"). All three share one VerificationCodeApi.
     */
    public void requestRegisterCode(String phone, VerificationCodeCallback callback) {
        if (!TextUtils.isEmpty(phone)) {
            if (this.verifyCodeHelper == null) {
                this.verifyCodeHelper = new VerificationCodeApi();
            }
            this.verifyCodeHelper.requestVerificationCode(phone, "register", callback);
        }
    }

    public void requestForgetCode(String phone, VerificationCodeCallback callback) {
        if (!TextUtils.isEmpty(phone)) {
            if (this.verifyCodeHelper == null) {
                this.verifyCodeHelper = new VerificationCodeApi();
            }
            this.verifyCodeHelper.requestVerificationCode(phone, "forget", callback);
        }
    }

    public void requestPhoneChangeCode(String phone, VerificationCodeCallback callback) {
        if (!TextUtils.isEmpty(phone)) {
            if (this.verifyCodeHelper == null) {
                this.verifyCodeHelper = new VerificationCodeApi();
            }
            this.verifyCodeHelper.requestVerificationCode(phone, "chphone", callback);
        }
    }

    public void changePhone(String phone, String verifyCode, ChangePhoneCallback callback) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
            // Unlike the other helpers, a new ChangePhoneApi is built on every call and is not
            // cached.
            new ChangePhoneApi().changePhone(phone, verifyCode, callback);
        }
    }

    /**
     * Registers through RegisterApi (the helper stored as openLoginHelper). Any empty argument skips
     * the request.
     */
    public void register(String phone, String verifyCode, String password, String rePassword, RegisterCallback callback) {
        // password and rePassword are only checked for being non-empty; they are not compared
        // here.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword)) {
            if (this.openLoginHelper == null) {
                this.openLoginHelper = new RegisterApi();
            }
            this.openLoginHelper.register(phone, verifyCode, password, rePassword, callback);
        }
    }

    /**
     * The argument order is phone, password, verifyCode, which differs from register's phone,
     * verifyCode, password.
     */
    public void forgetPassword(String phone, String password, String verifyCode, ForgetPasswordCallback callback) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyCode)) {
            if (this.registerHelper == null) {
                this.registerHelper = new ForgetPasswordApi();
            }
            this.registerHelper.forgetPassword(phone, password, verifyCode, callback);
        }
    }

    public void loginWithPassword(String username, String password, LoginCallback callback) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (this.passwordLoginHelper == null) {
                this.passwordLoginHelper = new LoginApi();
            }
            // The adapter sends a successful response through saveSession before the caller's
            // callback is reached.
            this.passwordLoginHelper.login(username, password, new LoginCallbackAdapter(this, callback));
        }
    }

    public void loginWithOpenId(String user_name, String head_url, String oauth_type, String openid, RegisterCallback callback) {
        if (!TextUtils.isEmpty(user_name) && !TextUtils.isEmpty(head_url) && !TextUtils.isEmpty(oauth_type) && !TextUtils.isEmpty(openid)) {
            if (this.openLoginHelper == null) {
                this.openLoginHelper = new RegisterApi();
            }
            this.openLoginHelper.openLogin(user_name, head_url, oauth_type, openid, callback);
        }
    }

    /**
     * Performs no argument checks. The SDK's result arrives at an OtherLoginListener that holds
     * this manager and the caller's callback.
     */
    public void authorize(Activity activity, @Platform.PlatformType int shareMedia, LoginCallback callback) {
        SocialLoginHelper.getInstance().login(activity, shareMedia, new OtherLoginListener(this, callback));
    }

    public void showLoadingDialog() {
        // Built once against whichever activity is on top at that moment. dismissLoadingDialog
        // clears it, so the next show binds to the then-current top activity.
        if (this.loginDialog == null) {
            this.loginDialog = new LoadingDialog(ActivityUtils.getTopActivity(), R.style.MyCustomProgressDialog);
        }
        com.umeng.socialize.utils.SocializeUtils.safeShowDialog(this.loginDialog);
    }

    public void dismissLoadingDialog() {
        LoadingDialog dialog = this.loginDialog;
        if (dialog != null) {
            com.umeng.socialize.utils.SocializeUtils.safeCloseDialog(dialog);
            this.loginDialog = null;
        }
    }

    /**
     * Used by OtherLoginListener to guard calls on its callback.
     */
    final boolean isNull(Object o) {
        return o == null;
    }
}
