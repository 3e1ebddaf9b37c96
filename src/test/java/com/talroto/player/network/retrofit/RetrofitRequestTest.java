/*
 * Sends RetrofitRequest calls to a placeholder host. Because ServerRule sets
 * HostRedirectInterceptor's server property, they reach the server on loopback. Result records
 * whichever callback fires, and whether success arrived on the main looper. send waits until one
 * of the callbacks has run. One test reads a typed page using the seeded user's token; the other
 * sends an unknown path and checks that the failure message starts with ERROR_NETWORK.
 */
package com.talroto.player.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.util.ApiUrls;

import com.talroto.player.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;

/**
 * RetrofitRequest against the replacement server on loopback, reached through the server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitRequestTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /** What reached a ResponseCallback: the parsed body or the failure. */
    static final class Result implements ResponseCallback<Object> {
        Object body;
        Throwable failure;
        boolean onMainThread;

        @Override
        public void onSuccess(Call<String> call, Object response) {
            body = response;
            // Records the thread the success callback ran on, so the test can check that responses
            // are delivered on the main looper.
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            failure = t;
        }

        /**
         * Returns this so send can pass the filled Result straight back. It waits for either
         * field, because each request ends in exactly one of the two callbacks.
         */
        Result await() throws Exception {
            TestSupport.await(() -> body != null || failure != null);
            return this;
        }
    }

    private static Result send(RetrofitRequest request) throws Exception {
        Result result = new Result();
        request.execute(result);
        return result.await();
    }

    @Test
    public void getCarriesTheCommonParametersWithTheStoredToken() throws Exception {
        // A user token is stored first so the common parameters sent with the request carry it.
        // The collect feed it asks for belongs to that user.
        TestSupport.storeSeedUserToken(rule.server);
        Result mine = send(new RetrofitRequest<GamePageBean>("http://api.example/")
                .url(String.format(ApiUrls.mineCollectFeedPath, 1)).responseType(GamePageBean.class));
        GamePageBean bean = (GamePageBean) mine.body;
        assertEquals("0", bean.error_code);
        assertFalse(bean.list.isEmpty());
        assertTrue(mine.onMainThread);
    }

    @Test
    public void errorReplyReachesOnFailure() throws Exception {
        // The server has no such path. The reply reaches onFailure, not onSuccess, and its message
        // starts with ERROR_NETWORK.
        Result result = send(new RetrofitRequest<String>("http://api.example/").url("wm/no/such/path?"));
        assertNotNull(result.failure);
        assertTrue(result.failure.getMessage().startsWith(RetrofitRequest.ERROR_NETWORK));
    }
}
