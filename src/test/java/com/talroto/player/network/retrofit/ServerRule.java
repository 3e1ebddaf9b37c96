package com.talroto.player.network.retrofit;

import com.android.utilslibrary.AppContextHolder;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import replacement.server.ReplacementServer;

/**
 * The replacement server on a free loopback port for one test, with the app's server setting
 * pointed at it.
 */
public class ServerRule extends ExternalResource {

    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = new ReplacementServer().start(0);
        System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(HostRedirectInterceptor.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper (where replies are delivered) until the condition holds or 10 s pass. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
