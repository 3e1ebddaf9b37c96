package com.talroto.player.button3;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.network.retrofit.HostRedirectInterceptor;
import com.wanme.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import replacement.server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the mine-tab tests: a fresh replacement server per test, screens opened in the fragment
 * host the way AppUtils.startReplacActivity opens them, and the app's own password login.
 */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** A fresh replacement server for each test, optionally with the seeded user logged in. */
    public static final class ServerRule extends ExternalResource {
        private final boolean loggedIn;
        public ReplacementServer server;

        public ServerRule(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }

        @Override
        protected void before() throws Throwable {
            server = new ReplacementServer().start(0);
            System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, server.baseUrl());
            if (loggedIn) {
                loginSeedUser();
            }
        }

        @Override
        protected void after() {
            UserManager.getInstance().logout();
            server.stop();
            System.clearProperty(HostRedirectInterceptor.SERVER_PROPERTY);
        }
    }

    /** Runs the main looper (network replies are posted to it) until the condition holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // also moves the looper clock: list layouts and delayed posts need frames to pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static ReplacFragmentActivity open(Class<?> fragmentClass) {
        // ButterKnife lets one click through until the main looper runs again: a click at the end
        // of an earlier test, whose looper tasks are dropped, would leave that gate shut
        try {
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacFragmentActivity.class)
                .putExtra(ReplacFragmentActivity.FRAGMENT_NAME, fragmentClass.getName());
        ReplacFragmentActivity activity = Robolectric.buildActivity(ReplacFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The last started activity of that class; other starts (e.g. permission requests) are skipped. */
    public static Intent started(Class<?> activityClass) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activityClass.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(activityClass.getSimpleName() + " not started");
    }

    /** The texts of every TextView shown under view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Sends a request to the replacement server as the logged-in user; returns the HTTP status. */
    public static int send(ServerRule rule, String path, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(rule.server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("authorization", "Token " + UserManager.getInstance().getToken());
        connection.getOutputStream().write(body.getBytes("UTF-8"));
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    /** A reply of the logged-in user on a forum discussion, as its web page sends it. */
    public static void reply(ServerRule rule, int discussionId, String content) throws IOException {
        send(rule, "h5/discussion/reply", "application/x-www-form-urlencoded", "id=" + discussionId
                + "&content=" + URLEncoder.encode(content, "UTF-8") + "&access_token=" + UserManager.getInstance().getToken());
    }

    /** Scrolls list to its end (which asks for the next page) until the condition holds. */
    public static void scrollToEndUntil(final RecyclerView list, String what, final Callable<Boolean> condition)
            throws Exception {
        waitUntil(what, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return condition.call();
        });
    }

    /** Logs in through the login screen: account, password, the login button. */
    public static void login(String mobile, String password) throws Exception {
        ReplacFragmentActivity activity = open(LoginFragment.class);
        ((EditText) activity.findViewById(R.id.et_account_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_input_password)).setText(password);
        activity.findViewById(R.id.tv_login_btn).performClick();
        waitUntil("login", () -> UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getCurrentUser() != null);
    }

    /** Seeded user 10001 (玩家小明): collections 1, 3, 9; comments on items 1, 3, 9; forum replies. */
    public static void loginSeedUser() throws Exception {
        login("13800138000", "123456");
    }
}
