/*
 * Shared test steps built on Robolectric's main looper and shadows. Screens are started through
 * start(), which records their controllers in a static list. ServerRule and destroyFinished later
 * tear those screens down. Waiting helpers pump the looper with real-time sleeps, so replies
 * produced on other threads get a chance to land. Login helpers go either through the real login
 * screen or straight to the replacement server, with raw HttpURLConnection requests.
 */
package com.talroto.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.ProcessUtils;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import replacement.server.ReplacementServer;

/**
 * Steps the tests share: waiting on the main looper, screens opened the way the app opens them,
 * the app's own login, and raw requests to the replacement server (started by ServerRule).
 */
public final class TestSupport {
    /** The screens opened since the test began; ServerRule destroys them after it. */
    public static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * Each test's application stands for a new process, but the app's statics live on in the test
     * JVM: no activity of an earlier test is alive, and none has been created yet.
     */
    public static void newProcess() throws ReflectiveOperationException {
        // ActivityUtils' private STACK list is reached by reflection and emptied. Otherwise
        // activities from earlier tests would still look alive to the app.
        Field stack = ActivityUtils.class.getDeclaredField("STACK");
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
        // Both ProcessUtils flags are reset to false, so the next activity created counts as the
        // first of a fresh process.
        for (String flag : new String[]{"anyActivityCreated", "killed"}) {
            Field field = ProcessUtils.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds or time is up. */
    public static boolean pumpUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        // The deadline uses wall-clock time, not the looper clock, because each pass advances
        // both.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // also moves the looper clock: list layouts and delayed posts need frames to pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            // The condition is tested before the deadline, so it is evaluated at least once even
            // with a timeout of 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Sleeping in real time lets background threads, such as network replies, make
            // progress between looper passes.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (replies come on other threads); fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A 10 s limit turns a hang into a test failure with a clear message.
        if (!pumpUntil(condition, 10000)) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Opens the fragment in ReplacFragmentActivity, with its bundle when there is one, as AppUtils does. */
    public static ReplacFragmentActivity open(Class<?> fragment, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacFragmentActivity.class)
                .putExtra(ReplacFragmentActivity.FRAGMENT_NAME, fragment.getName());
        if (bundle != null) {
            // The bundle is stored under the fragment's class name as the extra key, next to
            // FRAGMENT_NAME.
            intent.putExtra(fragment.getName(), bundle);
        }
        return start(ReplacFragmentActivity.class, intent);
    }

    public static ReplacFragmentActivity open(Class<?> fragment) {
        return open(fragment, null);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // ButterKnife lets one click through until the main looper runs again: a click at the end
        // of an earlier test, whose looper tasks are dropped, would leave that gate shut
        try {
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The controller is recorded so that closeOpened or destroyFinished can drive its later
        // lifecycle steps.
        opened.add(controller);
        // Idling the looper runs work the activity posted while it was being set up, before the
        // caller looks at it.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    public static void closeOpened() {
        // Every recorded screen is paused, stopped and destroyed in the order it was opened. The
        // list is then emptied so the next test starts from nothing.
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Destroys the opened screens that have finished, as the system would. */
    public static void destroyFinished() {
        // An explicit iterator is used so that finished entries can be removed while the list is
        // walked.
        for (Iterator<ActivityController<? extends Activity>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity) {
        // The cast to T is unchecked. A wrong type shows up as a ClassCastException where the
        // caller assigns the result. If no fragment sits in fl_main, null is returned.
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    /** The first activity of that class started since the last look; other starts (e.g. permission requests) are skipped. */
    public static Intent started(Class<?> activityClass) {
        Intent intent;
        // The queue is drained up to the first match. Intents before the match are consumed, while
        // later intents stay for the next call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activityClass.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(activityClass.getSimpleName() + " not started");
    }

    /** The last activity that this one started for a result, found by class or action name. */
    public static ShadowActivity.IntentForResult forResult(Activity activity, String name) {
        // All pending for-result starts are drained, and the last one whose action or class name
        // matches is kept. If nothing matches, null is returned.
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult(); next != null;
                next = shadowOf(activity).getNextStartedActivityForResult()) {
            Intent intent = next.intent;
            if (name.equals(intent.getAction()) || (intent.getComponent() != null && name.equals(intent.getComponent().getClassName()))) {
                found = next;
            }
        }
        return found;
    }

    /** The button with this text within the view. */
    public static Button button(View view, String text) {
        // Text must match exactly. The search is depth-first, returns the first button found, and
        // returns null if there is none.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // Tasks due within the next second run first, such as ButterKnife reopening its click
        // gate, so this click is not swallowed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    /** Submits the login screen: account, password, the login button; the answer comes later. */
    public static ReplacFragmentActivity logIn(String phone, String password) {
        ReplacFragmentActivity screen = open(LoginFragment.class);
        type(screen, R.id.et_account_number, phone);
        type(screen, R.id.et_input_password, password);
        click(screen, R.id.tv_login_btn);
        return screen;
    }

    /** Seeded user 10001 (玩家小明) logs in through the login screen: collections 1, 3, 9; comments on items 1, 3, 9; forum replies. */
    public static void loginSeedUser() throws Exception {
        logIn("13800138000", "123456");
        // Both checks are needed. The login flag can be set before the current user record is
        // filled in.
        await(() -> UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getCurrentUser() != null);
    }

    /** The seeded user signs in on the server directly; the token is kept where the app reads it. */
    public static void storeSeedUserToken(ReplacementServer server) throws Exception {
        // This is the same form POST the login screen sends, but made directly, so no screen is
        // involved.
        String body = text(http(server, "v2/user/login", "application/x-www-form-urlencoded",
                "mobile=13800138000&password=123456", null));
        // The token goes under login_token, the key the app reads it from, so later screens act as
        // this user.
        PreferenceHelper.putString("login_token", new JSONObject(body).getString("access_token"));
    }

    /** Sends the path to the server, a POST of body when there is one, as the user of token when set; answered. */
    public static HttpURLConnection http(ReplacementServer server, String path, String contentType, String body,
            String token) throws IOException {
        // The path is appended to baseUrl with no separator, so callers pass it without a leading
        // slash, for example v2/user/login.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            // The header value is the word Token, a space, then the token.
            connection.setRequestProperty("authorization", "Token " + token);
        }
        if (body != null) {
            // setDoOutput switches the connection to POST. Without a body the request stays a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the response code sends the request and waits for the reply, so callers receive
        // a connection that has already been answered.
        connection.getResponseCode();
        return connection;
    }

    /** A local copy of one of the server's files, as the photo picker would hand it over; its path. */
    public static String serverFile(ReplacementServer server, String name) throws IOException {
        // The copy goes into the app's cache directory and replaces any earlier file of the same
        // name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = new URL(server.baseUrl() + "files/" + name).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    /** The text of the server's answer. */
    public static String text(HttpURLConnection connection) throws IOException {
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream at once. An empty body throws
            // NoSuchElementException. A 4xx or 5xx status makes getInputStream throw IOException
            // instead.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
