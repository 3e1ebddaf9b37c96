package com.talroto.player.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.login.registerfragments.RegisterFragment;
import com.talroto.player.network.retrofit.HostRedirectInterceptor;
import com.wanme.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import replacement.server.ReplacementServer;

/**
 * Shared steps of the account tests: the replacement server on loopback with the app pointed at
 * it, a fragment opened the way the app opens it, typing, clicking and waiting for the answer.
 */
public final class AccountTestSupport {
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private AccountTestSupport() {
    }

    /** Starts the server before each test; afterwards destroys the screens the test opened and stops it. */
    public static class ServerRule extends ExternalResource {
        public ReplacementServer server;

        @Override
        protected void before() throws Throwable {
            server = new ReplacementServer().start(0);
            System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, server.baseUrl());
            UserManager.getInstance().logout();
        }

        @Override
        protected void after() {
            for (ActivityController<? extends Activity> controller : opened) {
                controller.pause().stop().destroy();
            }
            opened.clear();
            server.stop();
        }
    }

    public static Activity open(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacFragmentActivity.class)
                .putExtra("class_name", fragment.getName());
        return start(ReplacFragmentActivity.class, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Registers through the register screen with the code the server sent. */
    public static void register(ReplacementServer server, String phone, String password) throws Exception {
        Activity screen = open(RegisterFragment.class);
        type(screen, R.id.et_account_number, phone);
        click(screen, R.id.tv_verification_code_btn);
        await(() -> server.issuedCode(phone, "register") != null);
        type(screen, R.id.et_register_verification, server.issuedCode(phone, "register"));
        type(screen, R.id.et_register_password, password);
        click(screen, R.id.tv_register_btn);
        await(screen::isFinishing);
    }

    /** Submits the login screen; the answer comes later. */
    public static Activity logIn(String phone, String password) {
        Activity screen = open(LoginFragment.class);
        type(screen, R.id.et_account_number, phone);
        type(screen, R.id.et_input_password, password);
        click(screen, R.id.tv_login_btn);
        return screen;
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
