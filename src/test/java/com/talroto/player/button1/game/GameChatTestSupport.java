package com.talroto.player.button1.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.network.retrofit.HostRedirectInterceptor;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;

import replacement.server.ReplacementServer;

/**
 * Shared steps of the game and chat tab tests: the replacement server (optionally with a smaller
 * page size) with the app pointed at it, a signed-in user, a fragment opened the way the app opens
 * it, and waiting for the server's answer.
 */
public final class GameChatTestSupport {
    private GameChatTestSupport() {
    }

    public static ReplacementServer startServer(int pageSize) throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get(ReplacementServer.SEED)), StandardCharsets.UTF_8)
                .replaceFirst("\"page_size\": *\\d+", "\"page_size\": " + pageSize);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        ReplacementServer server = new ReplacementServer(file.getPath()).start(0);
        System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, server.baseUrl());
        UserManager.getInstance().logout();
        return server;
    }

    /** Signs a seeded user in on the server and keeps the token where the app reads it. */
    public static void login(ReplacementServer server, String mobile, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "v2/user/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("mobile=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            body = scanner.useDelimiter("\\A").next();
        }
        String token = new JSONObject(body).getString("access_token");
        PreferenceHelper.putString2("login_token", token);
    }

    /** The JSON the server answers to a GET of the path, as the signed-in user when token is set. */
    public static JSONObject get(ReplacementServer server, String path, String token) throws Exception {
        return send(server, path, null, token);
    }

    /** The JSON the server answers to the path, a POST of the JSON body when there is one. */
    public static JSONObject send(ReplacementServer server, String path, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("authorization", "Token " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }

    /** Opens the fragment in ReplacFragmentActivity with the bundle, as AppUtils does. */
    public static FragmentActivity open(Class<?> fragment, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacFragmentActivity.class)
                .putExtra("class_name", fragment.getName());
        if (bundle != null) {
            intent.putExtra(fragment.getName(), bundle);
        }
        FragmentActivity activity = Robolectric.buildActivity(ReplacFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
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
