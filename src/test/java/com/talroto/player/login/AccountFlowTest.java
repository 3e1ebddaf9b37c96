/*
 * Runs the register, login, password reset, phone binding, nickname and session screens against
 * the ServerRule server. Verification codes are read straight from server.issuedCode. Each test
 * first registers PHONE through AccountTestSupport, then logs in with TestSupport.logIn. It then
 * polls the UserManager singleton or the latest dialog, because requests finish on their own
 * schedule. Started screens are read from Robolectric's queue of started activities, where each
 * intent carries the fragment class under "class_name". ServerRule resets preferences and logs out
 * before each test, so the singleton always starts with no user.
 */
package com.talroto.player.login;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.click;
import static com.talroto.player.TestSupport.logIn;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.type;
import static com.talroto.player.login.AccountTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talroto.player.login.boundphone.BoundPhoneFragment;
import com.talroto.player.login.edituserinfo.EditUserInfoFragment;
import com.talroto.player.login.findbackpasswordfragments.FindPasswordFragment;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/**
 * The account screens against the replacement server: register with a code, password login and
 * its error paths, password reset, phone binding, nickname change, session restore and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    /**
     * Registering this number gives the user name 玩家1234 that the tests below check.
     */
    private static final String PHONE = "13800001234";
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Tests wait for the latest dialog to close to know that a failed login has been answered,
     * because a failure leaves no current user to poll for. With no dialog at all this returns
     * false.
     */
    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Removes one started activity from the application's queue and returns its fragment class
     * name. It returns null when the queue is empty. Each call uses up the entry it reads.
     */
    private String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("class_name");
    }

    @Test
    public void registerWithCodeThenLogIn() throws Exception {
        register(rule.server, PHONE, "secret1");
        // Registering opens screens of its own. Emptying the queue here makes the check at the end
        // of the test see only what the login opened.
        while (nextScreen() != null) {
            // drop the screens opened so far
        }
        logIn(PHONE, "secret1");
        // Login finishes on its own schedule, so the current user is polled for before it is read.
        await(() -> UserManager.getInstance().getCurrentUser() != null);
        UserManager.UserBuilder user = UserManager.getInstance().getCurrentUser();
        assertEquals("玩家1234", user.getUserName());
        assertEquals(PHONE, user.getPhoneNum());
        assertTrue(UserManager.getInstance().isLoggedIn());
        // a phone but no avatar: the login goes on to the edit-user-info screen
        assertEquals(EditUserInfoFragment.class.getName(), nextScreen());
    }

    @Test
    public void wrongPasswordOrEmptyFieldLeavesUserLoggedOut() throws Exception {
        register(rule.server, PHONE, "secret1");
        logIn(PHONE, "wrong-password");
        await(() -> !dialogShowing());
        assertFalse(UserManager.getInstance().isLoggedIn());

        // An empty password is caught on the screen: the field turns to c_e72016 and no dialog is
        // shown. The user stays logged out.
        Activity screen = logIn(PHONE, "");
        EditText password = screen.findViewById(R.id.et_input_password);
        assertEquals(AppUtils.getColor(R.color.c_e72016), password.getCurrentTextColor());
        assertFalse(dialogShowing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        register(rule.server, PHONE, "secret1");
        Activity screen = open(FindPasswordFragment.class);
        type(screen, R.id.et_account_number, PHONE);
        click(screen, R.id.tv_verification_code_btn);
        // The code is requested with the "forget" purpose. The test waits until the server has
        // issued it, then types it in as a user would.
        await(() -> rule.server.issuedCode(PHONE, "forget") != null);
        type(screen, R.id.et_register_verification, rule.server.issuedCode(PHONE, "forget"));
        type(screen, R.id.et_register_password, "secret2");
        click(screen, R.id.tv_commit_btn);
        // The reset screen finishing is the sign that the new password was accepted. Only after
        // that is the old password tried, and it must fail.
        await(screen::isFinishing);

        logIn(PHONE, "secret1");
        await(() -> !dialogShowing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        logIn(PHONE, "secret2");
        await(() -> UserManager.getInstance().getCurrentUser() != null);
    }

    @Test
    public void bindPhoneSendsResultAndUpdatesUser() throws Exception {
        register(rule.server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        await(() -> UserManager.getInstance().getCurrentUser() != null);
        String newPhone = "13900005678";
        Activity screen = open(BoundPhoneFragment.class);
        type(screen, R.id.et_account_number, newPhone);
        click(screen, R.id.tv_verification_code_btn);
        // Binding uses its own purpose, "chphone", so this code is kept apart from the register
        // code issued for PHONE.
        await(() -> rule.server.issuedCode(newPhone, "chphone") != null);
        type(screen, R.id.et_register_verification, rule.server.issuedCode(newPhone, "chphone"));
        click(screen, R.id.tv_bound_phone_btn);
        await(screen::isFinishing);

        // The caller of the bind screen gets result code 200 and a JSON extra with code 0 and the
        // new number. The current user's phone number is updated as well.
        assertEquals(200, shadowOf(screen).getResultCode());
        JSONObject result = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("bound_phone_result_data"));
        assertEquals(0, result.getInt("code"));
        assertEquals(newPhone, result.getString("phone_number"));
        assertEquals(newPhone, UserManager.getInstance().getCurrentUser().getPhoneNum());
    }

    @Test
    public void nicknameChangeReachesServerAndUser() throws Exception {
        register(rule.server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        await(() -> UserManager.getInstance().getCurrentUser() != null);
        Activity screen = open(EditUserInfoFragment.class);
        type(screen, R.id.et_nick_name, "新昵称");
        click(screen, R.id.btn_save);
        // Saving finishes on its own schedule, so the test waits until the current user shows the
        // new nickname.
        await(() -> "新昵称".equals(UserManager.getInstance().getCurrentUser().getUserName()));

        // the server keeps it: a session restore reads it back
        UserManager.getInstance().refreshLogin();
        // After refreshLogin the test waits for getState() to read 1, and only then checks the
        // name. This way the name is read after the restore, not left over from the save.
        await(() -> UserManager.getInstance().getCurrentUser().getState() == 1);
        assertEquals("新昵称", UserManager.getInstance().getCurrentUser().getUserName());
    }

    @Test
    public void sessionRestoreThenLogoutAndStaleTokenLogsOut() throws Exception {
        register(rule.server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        await(() -> UserManager.getInstance().getCurrentUser() != null);
        String token = UserManager.getInstance().getToken();
        // Every listener call is added to the list, null ones included. Indices 0, 1 and 2 below
        // are therefore the restore, the logout and the stale-token logout, in that order.
        final List<UserManager.UserBuilder> seen = new ArrayList<>();
        UserManager.UserChangeListener listener = seen::add;
        UserManager.getInstance().addLoginListener(listener);
        try {
            UserManager.getInstance().refreshLogin();
            await(() -> !seen.isEmpty());
            assertEquals("玩家1234", seen.get(0).getUserName());
            assertEquals(token, seen.get(0).getUserToken());

            UserManager.getInstance().logout();
            // logout calls the listener before it returns, so seen.get(1) is already there without
            // waiting, and it is null.
            assertNull(seen.get(1));
            assertFalse(UserManager.getInstance().isLoggedIn());

            // The server does not know this token, so refreshLogin logs out. The listener gets a
            // third, null user and the stored token becomes the empty string.
            PreferenceHelper.putString("login_token", "stale-token");
            UserManager.getInstance().refreshLogin();
            await(() -> seen.size() == 3);
            assertNull(seen.get(2));
            assertEquals("", UserManager.getInstance().getToken());
        } finally {
            // The listener is removed in finally because ServerRule does not clear listeners.
            // Otherwise this test's list would stay on the singleton for later tests.
            UserManager.getInstance().removeLoginListener(listener);
        }
    }
}
