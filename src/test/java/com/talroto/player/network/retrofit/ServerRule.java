/*
 * JUnit rule that gives each test a fresh ReplacementServer and points HostRedirectInterceptor at
 * it through a system property. before() resets state in a set order: a new process through
 * TestSupport, the app context, PreferenceHelper's cached preferences, the list of opened screens,
 * then the server start and a logout. after() undoes this, closing opened screens before stopping
 * the server. An Edit can rewrite the seed JSON into a temporary copy before the server reads it,
 * and tests can call start again mid-test.
 */
package com.talroto.player.network.retrofit;

import com.android.utilslibrary.AppContextHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talroto.player.TestSupport;
import com.talroto.player.login.UserManager;
import com.talroto.player.util.PreferenceHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import replacement.server.ReplacementServer;

/**
 * For one test: the replacement server on a free loopback port with the app's server setting
 * pointed at it, and the static state one test would leave to the next reset (PreferenceHelper's
 * preferences, the logged-in user). Optionally the seeded user is logged in; the screens the test
 * opened with TestSupport are destroyed afterwards.
 */
public class ServerRule extends ExternalResource {

    /** A change to the server's data file. */
    public interface Edit {
        /**
         * Receives the parsed seed and changes it in place. start writes out whatever the Edit
         * leaves behind.
         */
        void apply(JsonObject seed);
    }

    /**
     * Public so tests can call issuedCode and baseUrl on it. Each start replaces it.
     */
    public ReplacementServer server;
    private final boolean loggedIn;
    private final Edit edit;

    /**
     * No edit, and no user logged in before the test.
     */
    public ServerRule() {
        this(false, null);
    }

    public ServerRule(boolean loggedIn, Edit edit) {
        this.loggedIn = loggedIn;
        this.edit = edit;
    }

    /**
     * Sets a top-level page_size in the seed. For example, pageSize(2) makes the seed carry
     * "page_size": 2, which NoviceFragmentTest uses to split three rows over two pages.
     */
    public static Edit pageSize(int size) {
        return seed -> seed.addProperty("page_size", size);
    }

    @Override
    protected void before() throws Throwable {
        TestSupport.newProcess();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // PreferenceHelper keeps the first SharedPreferences it opens: make it open this test's
        Field preferences = PreferenceHelper.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        TestSupport.opened.clear();
        // The server is started and its property set before the logout and the optional login run.
        // Whatever those calls send then goes to this test's server.
        start(edit);
        UserManager.getInstance().logout();
        if (loggedIn) {
            TestSupport.loginSeedUser();
        }
    }

    @Override
    protected void after() {
        // Screens opened with TestSupport are closed first, while the server still runs. Only then
        // is the user logged out and the server stopped.
        TestSupport.closeOpened();
        UserManager.getInstance().logout();
        // Clearing the property keeps a later test from being pointed at this test's stopped
        // server.
        System.clearProperty(HostRedirectInterceptor.SERVER_PROPERTY);
        server.stop();
    }

    /** (Re)starts the server on its data file, first changed by edit when there is one. */
    public void start(Edit edit) throws Exception {
        // Stopping the previous server on a restart means only one server runs per rule.
        if (server != null) {
            server.stop();
        }
        String seed = ReplacementServer.SEED;
        if (edit != null) {
            // The seed file itself is only read; the edited JSON goes to a temporary copy. Later
            // tests therefore still start from the unedited seed.
            String text = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            edit.apply(json);
            File copy = File.createTempFile("seed", ".json");
            // The copy is deleted when the JVM exits, not when the test ends.
            copy.deleteOnExit();
            Files.write(copy.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            seed = copy.getPath();
        }
        // Port 0 lets the server take any free port. baseUrl, set as the property, carries the
        // port that was actually chosen.
        server = new ReplacementServer(seed).start(0);
        System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, server.baseUrl());
    }
}
