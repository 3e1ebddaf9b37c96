/*
 * Drives QQ, Weibo and WeChat logins and checks each one ends in a session answered by the server.
 * An Outcome records what LoginManager reports. Tencent and WbSdk accounts are set per test and
 * cleared afterwards. The QQ test feeds the SDK's answer back as an activity result on the login
 * screen. The Weibo test compares the result with and without an account set. The WeChat test is
 * refused at first, then sends a SendAuth response through MMessageActV2, which starts
 * WXEntryActivity to finish the login.
 */
package com.talroto.player.account;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.click;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.talroto.player.login.LoginCallback;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.boundphone.BoundPhoneFragment;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.model.UserSuccessInfo;
import com.talroto.player.network.retrofit.ServerRule;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wanme.R;
import com.wanme.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.login.sdk.core.platform.Platform;

/**
 * QQ, Weibo and WeChat logins: through the platform stand-ins (an account set, or none) and the
 * served WeChat SDK's answer to WXEntryActivity, each ending in an app session from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /** What the login reported: the user info on success, else the error text. */
    static class Outcome implements LoginCallback {
        UserSuccessInfo user;
        String error;

        @Override
        public void onSuccess(UserSuccessInfo info) {
            user = info;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        @Override
        public void onFailure(String message) {
            // onError and onFailure both write to error, so the tests treat them the same way.
            error = message;
        }
    }

    @After
    public void tearDown() {
        // The accounts are static, so they are cleared to stop one test's account leaking into the
        // next.
        Tencent.setAccount(null, null, null);
        WbSdk.setAccount(null, null, null);
    }

    @Test
    public void qqLoginNeedsAnAccountThenTheAnswerAsActivityResultLogsInAndAsksForAPhone() throws Exception {
        Activity screen = open(LoginFragment.class);
        click(screen, R.id.tv_qq_login_btn);
        // With no QQ account set, the click must not produce a session.
        assertFalse(UserManager.getInstance().isLoggedIn());

        // the QQ app signs the account in and answers the screen that started the login
        Tencent.setAccount("qq-open-1", "QQ玩家", "http://img.example/qq.png");
        JSONObject[] answer = new JSONObject[1];
        // The answer is read on the next line without waiting. The test relies on onComplete
        // having run before login() returns.
        Tencent.createInstance("qq", screen).login(screen, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                answer[0] = (JSONObject) response;
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
        // The response JSON is delivered under key_response with REQUEST_LOGIN, as if the QQ app
        // had returned to the screen that started the login.
        shadowOf(screen).callOnActivityResult(Tencent.REQUEST_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra("key_response", answer[0].toString()));
        await(() -> UserManager.getInstance().getCurrentUser() != null);
        UserManager.UserBuilder user = UserManager.getInstance().getCurrentUser();
        assertEquals("QQ玩家", user.getUserName());
        assertEquals("http://img.example/qq.png", user.getUserIcon());
        assertEquals(2, user.getLoginType());
        // After a QQ login the app opens a screen whose class_name extra names BoundPhoneFragment,
        // which is the prompt for a phone number.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoundPhoneFragment.class.getName(), next.getStringExtra("class_name"));
    }

    @Test
    public void weiboLoginWithAndWithoutAnAccount() throws Exception {
        Activity screen = open(LoginFragment.class);
        Outcome refused = new Outcome();
        LoginManager.getInstance().authorize(screen, Platform.WEIBO, refused);
        // The refusal arrives later, so the test waits for the error text rather than checking at
        // once.
        await(() -> refused.error != null);
        assertNull(refused.user);

        WbSdk.setAccount("5012345678", "微博玩家", "http://img.example/wb.png");
        Outcome outcome = new Outcome();
        LoginManager.getInstance().authorize(screen, Platform.WEIBO, outcome);
        await(() -> outcome.user != null);
        assertEquals("微博玩家", outcome.user.info.get("user_name"));
        assertEquals("http://img.example/wb.png", outcome.user.info.get("avatar"));
    }

    @Test
    public void weChatAnswerThroughWXEntryActivityLogsIn() throws Exception {
        Activity screen = open(LoginFragment.class);
        Outcome outcome = new Outcome();
        // no WeChat app on the device: the request itself is refused at once
        LoginManager.getInstance().authorize(screen, Platform.WECHAT, outcome);
        // Checked without waiting: with no WeChat app installed, the error is reported during
        // authorize() itself.
        assertEquals("您的微信版本过低或者没有安装该软件", outcome.error);

        // WeChat's answer to the app: an authorisation code for WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "none";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is added beside the response fields that toBundle wrote.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressing the message to this app's package is what makes it start WXEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        Activity entry = start(WXEntryActivity.class, answer);
        await(() -> outcome.user != null);
        // Without an account, the WeChat user name comes back as 玩家 followed by the uid. That is
        // why the expected value is built from the returned uid.
        assertEquals("玩家" + outcome.user.info.get("uid"), outcome.user.info.get("user_name"));
        // WXEntryActivity finishes itself once it has handed over the code.
        assertTrue(entry.isFinishing());
    }
}
