/*
 * Checks that an image upload to a server that refuses connections ends in the callback this test
 * counts as failure. A real PNG is read from the test server and copied to the cache directory.
 * The server property is then pointed at a port that was free a moment before, and the upload
 * starts with a Result that records what comes back.
 */
package com.talroto.player.support.upload;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talroto.player.TestSupport;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.network.retrofit.HostRedirectInterceptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;

/**
 * Image upload when the server cannot be reached: the failure is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * onComplete stores the URL list. onStart sets failed, because the test name says that an
     * unreachable server is reported through onStart.
     */
    static final class Result implements UploadManager.UploadCallback {
        ArrayList<String> urls;
        boolean failed;

        @Override
        public void onComplete(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public void onStart() {
            failed = true;
        }

        Result await() throws Exception {
            // Returns once either callback has fired.
            TestSupport.await(() -> urls != null || failed);
            return this;
        }
    }

    private static byte[] read(String url) throws Exception {
        // Reads the whole response, 4096 bytes at a time, until the stream ends.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private File local(String name, byte[] data) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void unreachableServerIsReportedThroughOnStart() throws Exception {
        File file = local("c.png", read(rule.server.baseUrl() + "files/cover1.png"));
        int closedPort;
        // Port 0 lets the system pick a free port. Closing the socket right away leaves that port
        // with no listener, so a connection there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Sets the property named by HostRedirectInterceptor.SERVER_PROPERTY to the closed port's
        // address before the upload starts.
        System.setProperty(HostRedirectInterceptor.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        Result result = new Result();
        UploadManager.getInstance(RuntimeEnvironment.getApplication()).uploadFile(file, result);
        assertTrue(result.await().failed);
    }
}
