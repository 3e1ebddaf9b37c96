package com.talroto.player.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.model.RequestLoginSuccessBean;
import com.talroto.player.util.ApiUrls;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import com.talroto.player.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            failure = t;
        }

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

    private static String login(String mobile, String password) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("password", password);
        Result result = send(new RetrofitRequest<RequestLoginSuccessBean>("https://passport.appservice.example/")
                .url(ApiUrls.USER_LOGIN).params(form).responseType(RequestLoginSuccessBean.class));
        RequestLoginSuccessBean bean = (RequestLoginSuccessBean) result.body;
        assertEquals(0, bean.error_code);
        return bean.access_token;
    }

    @Test
    public void getCarriesTheCommonParametersWithTheStoredToken() throws Exception {
        String url = String.format(ApiUrls.mineCollectFeedPath, 1);
        Result anonymous = send(new RetrofitRequest<GamePageBean>("http://api.example/").url(url)
                .responseType(GamePageBean.class));
        assertEquals("1008", ((GamePageBean) anonymous.body).error_code);

        PreferenceHelper.putString2(PrefKeys.LOGIN_TOKEN, login("13800138000", "123456"));
        Result mine = send(new RetrofitRequest<GamePageBean>("http://api.example/").url(url)
                .responseType(GamePageBean.class));
        GamePageBean bean = (GamePageBean) mine.body;
        assertEquals("0", bean.error_code);
        assertFalse(bean.list.isEmpty());
        assertTrue(mine.onMainThread);
    }

    @Test
    public void forumHideIsAuthorizedByTheTokenHeader() throws Exception {
        String token = login("13800138000", "123456");
        String body = "{\"data\":{\"type\":\"discussions\",\"id\":\"3\",\"attributes\":{\"isHidden\":\"true\"}}}";
        String url = "http://board.example/api/discussions/3?";

        Result withoutHeader = send(new RetrofitRequest<String>("http://board.example/").url(url).jsonBody(body));
        assertNotNull(withoutHeader.failure);

        Map<String, String> headers = Collections.singletonMap("authorization", "Token " + token);
        Result hidden = send(new RetrofitRequest<String>("http://board.example/").url(url).jsonBody(body)
                .headers(headers));
        assertTrue(String.valueOf(hidden.body), ((String) hidden.body).contains("\"isHidden\":true"));
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressToTheEnd() throws Exception {
        final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash.jpg");
        final CountDownLatch finished = new CountDownLatch(1);
        final List<String> events = new ArrayList<>();
        final long[] progress = new long[2];
        new RetrofitRequest<String>("http://server.example/").url("http://server.example/files/splash.png")
                .download(file, new DownloadListener() {
                    @Override
                    public void onStart() {
                        events.add("start");
                    }

                    @Override
                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                        progress[0] = bytesRead;
                        progress[1] = contentLength;
                        if (done) {
                            events.add("done");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        events.add("success");
                        finished.countDown();
                    }

                    @Override
                    public void onError(String message) {
                        events.add("error " + message);
                        finished.countDown();
                    }
                });
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("start", "done", "success"), events);
        assertEquals(file.length(), progress[0]);
        assertEquals(file.length(), progress[1]);
        assertTrue(file.length() > 0);
    }

    @Test
    public void errorReplyReachesOnFailure() throws Exception {
        Result result = send(new RetrofitRequest<String>("http://api.example/").url("wm/no/such/path?"));
        assertNotNull(result.failure);
        assertTrue(result.failure.getMessage().startsWith(RetrofitRequest.ERROR_NETWORK));
    }
}
