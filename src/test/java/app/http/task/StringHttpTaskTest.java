/*
 * Checks a StringHttpTask subclass that posts a form-encoded login body to a given URL. Its
 * callbacks record the status code, the text and the calling thread, then release a latch that
 * run() waits on. The first test expects a 200 reply that contains access_token, delivered off the
 * test thread. The second test expects two failures. A refused connection gives ERROR_UNKNOWN.
 * With no active network the result is ERROR_NO_NETWORK, delivered on the calling thread itself.
 */
package app.http.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.talroto.player.network.retrofit.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The task library: a form POST run on its own thread, its reply or error delivered to the runner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringHttpTaskTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /** Posts a login form to the url and records what reaches the listener. */
    static final class LoginTask extends StringHttpTask {
        final String url;
        /**
         * Counted down once by record(), from whichever callback fires first.
         */
        final CountDownLatch done = new CountDownLatch(1);
        int code;
        String text;
        Thread thread;

        LoginTask(String url) {
            this.url = url;
        }

        @Override
        protected HttpRequest createTask() {
            return new HttpRequest(RuntimeEnvironment.getApplication(), false) {
                @Override
                protected void writeBody(OutputStream out) {
                    try {
                        // The body is fixed and carries the same seeded account that TestSupport
                        // uses for its logins.
                        out.write("mobile=13800138000&password=123456".getBytes("UTF-8"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                protected void setupConnection(HttpURLConnection conn) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }

                @Override
                protected String getUrl() {
                    return url;
                }

                @Override
                public String describe() {
                    return url;
                }
            };
        }

        @Override
        public void onResult(int statusCode, String result) {
            record(statusCode, result);
        }

        @Override
        public void onError(int statusCode, String reason) {
            record(statusCode, reason);
        }

        private void record(int statusCode, String value) {
            code = statusCode;
            text = value;
            // The thread is captured so the tests can tell whether the reply came back on a
            // background thread or on the caller's thread.
            thread = Thread.currentThread();
            done.countDown();
        }

        LoginTask run() throws InterruptedException {
            execute();
            // The return value of await is ignored. If nothing arrives within 10 s, run() still
            // returns, and the assertions then see code 0 and null text.
            done.await(10, TimeUnit.SECONDS);
            return this;
        }
    }

    @Test
    public void postRunsInTheBackgroundAndTheReplyReachesTheListener() throws Exception {
        LoginTask task = new LoginTask("http://passport.example/v2/user/login?").run();
        assertEquals(200, task.code);
        assertTrue(task.text, task.text.contains("\"access_token\""));
        // This test proves the reply arrived on a worker thread, not on the JUnit thread that
        // called execute().
        assertTrue(task.thread != Thread.currentThread());
    }

    @Test
    public void connectionFailureAndMissingNetworkReachOnError() throws Exception {
        int closedPort;
        // Binding port 0 lets the OS choose a free port. Closing the socket at once leaves that
        // port with nothing listening, so the task's connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LoginTask refused = new LoginTask("http://127.0.0.1:" + closedPort + "/v2/user/login?").run();
        assertEquals(HttpRequest.ERROR_UNKNOWN, refused.code);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network info makes the device look offline to the task before it
        // runs.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginTask offline = new LoginTask("http://passport.example/v2/user/login?").run();
        assertEquals(HttpRequest.ERROR_NO_NETWORK, offline.code);
        // In the offline case the error callback runs on the test thread itself, that is, inside
        // execute().
        assertTrue(offline.thread == Thread.currentThread());
    }
}
