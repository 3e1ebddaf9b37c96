/*
 * Single entry point for QQ, Weibo and WeChat login. login stores the callback in a public field
 * and then starts the platform flow, which reads the callback back when it finishes. Only one
 * login can be pending, because each new call replaces the stored callback.
 */
package social.login.sdk.core;

import android.app.Activity;

import com.android.login.library.listener.OtherLoginCallback;

import app.login.QqLogin;
import app.login.WeChatLogin;
import app.login.WeiboLogin;
import social.login.sdk.core.platform.Platform;

/**
 * Starts a third-party login on the chosen platform. The platform classes report their result to
 * the callback kept here (WeChat's through WXEntryActivity).
 */
public class SocialLoginHelper {
    private static SocialLoginHelper instance;
    public OtherLoginCallback callback;

    private SocialLoginHelper() {
    }

    public static SocialLoginHelper getInstance() {
        // Double-checked creation, so only the first callers take the lock.
        if (instance == null) {
            synchronized (SocialLoginHelper.class) {
                if (instance == null) {
                    instance = new SocialLoginHelper();
                }
            }
        }
        return instance;
    }

    public void login(Activity activity, @Platform.PlatformType int platform, OtherLoginCallback callback) {
        // The callback is stored before the flow starts, so the platform classes find it even if
        // they answer at once. A value outside the three cases starts nothing but still replaces
        // the callback.
        this.callback = callback;
        switch (platform) {
            case Platform.QQ:
                QqLogin.getInstance().login(activity);
                break;
            case Platform.WEIBO:
                WeiboLogin.getInstance().login(activity);
                break;
            case Platform.WECHAT:
                // WeChat is started through register rather than login.
                WeChatLogin.getInstance().register(activity);
                break;
        }
    }
}
