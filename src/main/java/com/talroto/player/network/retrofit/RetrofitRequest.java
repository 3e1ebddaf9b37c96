/*
 * Builds and sends one HTTP request through Retrofit and OkHttp from settings collected by chained
 * setters. The base URL is fixed at construction, and url() must be set before execute() or
 * download(), which create the client and Api proxy at call time. execute() chooses the call shape
 * from which of params, fields and the two bodies are set, and delivers the reply to a
 * ResponseCallback on the main thread. download() instead hands the target file and listener to
 * its callbacks, which run on a shared background pool. Caching, URL building and signing are
 * flags read only inside execute().
 */
package com.talroto.player.network.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.util.CommonInfoProducer;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RetrofitRequest<T> {


    private static final String TAG = "RetrofitManager";
    private String baseUrl;
    /**
     * When set, execute() sends a form POST, adding fields as well when both are present.
     */
    private Map<String, String> params;
    /**
     * Sent alone through getWithQuery, or together with params through postFormWithQuery.
     */
    private Map<String, String> fields;
    private Map<String, String> headers;
    /**
     * When true, execute() replaces url with the URL built by CommonInfoProducer, passing the
     * current signParams.
     */
    private boolean encodeUrl = true;
    /**
     * Chooses the client with the shared disk cache and CacheControlInterceptor over the uncached
     * one.
     */
    private boolean cacheEnabled = false;
    private String stringBody;
    private String jsonBody;
    private Retrofit.Builder retrofitBuilder;
    /**
     * One disk cache for all instances, created on the first cached request.
     */
    private static Cache sharedCache;
    /**
     * Creates threads on demand and reuses idle ones; shared by every download().
     */
    private static final ExecutorService DOWNLOAD_EXECUTOR = Executors.newCachedThreadPool();

    public static final String ERROR_NETWORK = "网络异常";
    public static final String ERROR_PARSE = "数据解析异常";
    public static final String ERROR_ARGUMENT = "传值异常";

    public static final String DEFAULT_ZERO = "0";

    Class<T> responseType;

    /**
     * Both interceptors receive this request when it is constructed, but execute() installs only
     * one of them, picked by cacheEnabled.
     */
    private Interceptor cacheInterceptor = new CacheControlInterceptor(this);
    private Interceptor noCacheInterceptor = new UserAgentInterceptor(this);
    private String url;
    /**
     * On by default, so a caller must turn it off explicitly, as UserInfoLoader does.
     */
    private boolean signParams = true;


    public RetrofitRequest(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl);
    }


    /**
     * Synchronized so concurrent first calls still create a single Cache over the responses
     * folder; the limit is 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static synchronized Cache getSharedCache() {
        if (sharedCache == null) {
            File httpCacheDirectory = new File(AppContextHolder.getContext().getCacheDir(), "responses");
            sharedCache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);//100MB
        }
        return sharedCache;
    }

    public RetrofitRequest jsonBody(String json) {
        this.jsonBody = json;
        return this;
    }

    /**
     * Null or empty is rejected here rather than at execute().
     */
    public RetrofitRequest url(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        this.url = url;
        return this;
    }

    public RetrofitRequest encodeUrl(boolean encodeUrl) {
        this.encodeUrl = encodeUrl;
        return this;
    }

    /**
     * A null map throws here; an empty map is kept and still selects a fields branch in execute().
     */
    public RetrofitRequest fields(Map<String, String> fields) {
        if (fields == null) {
            throw new NullPointerException("map集合为空");
        }
        this.fields = fields;
        return this;
    }

    /**
     * Null or empty maps are ignored and leave any earlier headers in place.
     */
    public RetrofitRequest headers(Map<String, String> head) {
        if (head != null && head.size() > 0) {
            this.headers = head;
        }
        return this;
    }

    /**
     * A null map throws, while an empty one still makes execute() send a form POST.
     */
    public RetrofitRequest params(Map<String, String> params) {

        if (params == null) {
            throw new NullPointerException("map集合为空");
        }
        this.params = params;
        return this;
    }

    public RetrofitRequest enableCache() {
        this.cacheEnabled = true;
        return this;
    }

    /**
     * Ignored by execute() whenever params or fields are set; otherwise a non-empty value wins
     * over jsonBody.
     */
    public RetrofitRequest stringBody(String stringBody) {

        this.stringBody = stringBody;
        return this;
    }

    public RetrofitRequest responseType(Class clzz) {
        if (clzz == null) {
            throw new NullPointerException("class对象为空");
        }
        this.responseType = clzz;
        return this;
    }

    public RetrofitRequest signParams(boolean sign) {
        this.signParams = sign;
        return this;
    }

    /**
     * On a matched call the callback is wrapped in JsonResponseCallback together with this
     * request, which is how the reply reaches it.
     */
    public void execute(ResponseCallback callback) {

        if (retrofitBuilder == null) {
            throw new NullPointerException("Retrofit.Builder对象为空,请先调用create方法");
        }
        Retrofit retrofit;
        // Replies reach the callback on the main thread, as Retrofit delivers them on a device.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        /**
         * 如果开启缓存
         */
        if (cacheEnabled) {
            // HostRedirectInterceptor is added first in both branches, and application
            // interceptors run in the order added.
            Cache cache = getSharedCache();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HostRedirectInterceptor())
                    .addInterceptor(cacheInterceptor)
                    .cache(cache)
                    .build();
            retrofit = retrofitBuilder.addConverterFactory(PrimitiveConverterFactory.create())
                    .client(client)
                    .build();
        } else {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HostRedirectInterceptor())
                    .addInterceptor(noCacheInterceptor)
                    .build();
            retrofit = retrofitBuilder
                    .addConverterFactory(PrimitiveConverterFactory.create())
                    .client(client)
                    .build();
        }
        Api api = retrofit.create(Api.class);
        Call<String> call = null;

        if (url == null || baseUrl == null) {
            throw new NullPointerException("缺少调用必要的方法");
        }

        // Both branches make the same call, so whenever encodeUrl is true the url is rebuilt with
        // the current signParams; UserInfoLoader, with encodeUrl true and signParams false, takes
        // the second. The field is overwritten, so a repeat execute() without a new url() starts
        // from the built URL.
        if (encodeUrl && signParams) {
            url = CommonInfoProducer.getInstance(AppContextHolder.getContext()).buildRequestUrl(this.url, signParams);
        } else if (encodeUrl) {
            url = CommonInfoProducer.getInstance(AppContextHolder.getContext()).buildRequestUrl(this.url, signParams);
        }


        // Branches are tried in order: params and fields, params only, fields only, then a plain
        // GET only when both bodies are null too; an empty-string body skips the GET and also
        // fails the isEmpty checks below, leaving call null.
        if (params != null && fields != null) {
            call = api.postFormWithQuery(url, params, fields);
        }
        else if (params != null && fields == null) {
            call = api.postForm(url, params);
        }
        else if (params == null && fields != null) {
            call = api.getWithQuery(url, fields);
        }
        else if (params == null && fields == null && stringBody == null && jsonBody == null) {
            call = api.getRequest(url);
        }
        else if (!TextUtils.isEmpty(stringBody)) {
            // stringBody goes out as a JSON POST and is preferred when both bodies are set.
            call = api.postJson(url, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), stringBody));

        } else if (!TextUtils.isEmpty(jsonBody)) {
            // jsonBody goes out as a JSON PUT.
            call = api.putJson(url, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonBody));
        }

        // With no matching shape nothing is enqueued and the callback never hears back.
        if (call != null) {
            call.enqueue(new JsonResponseCallback(this, callback));
        }
    }

    /**
     * Download callbacks run on a shared background pool, not on the main thread.
     */
    public void download(final File file, final DownloadListener listener) {
        // The executor is set on this instance's builder, so it stays until the next execute()
        // sets the main-thread one again.
        ExecutorService executorService = DOWNLOAD_EXECUTOR;
        if (retrofitBuilder != null) {
            retrofitBuilder.callbackExecutor(executorService);
        } else {
            throw new NullPointerException("构造方法创建失败");
        }


        // Added as a network interceptor, so it runs for each network exchange, after
        // HostRedirectInterceptor and any redirects.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HostRedirectInterceptor())
                .addNetworkInterceptor(new ProgressInterceptor(this, listener))
                .build();

        Retrofit retrofit = retrofitBuilder
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);
        if (url == null || baseUrl == null) {
            throw new NullPointerException("缺少调用必要的方法");
        }
        // Unlike execute(), the url is used as given, without buildRequestUrl or signing.
        api.downloadFile(url).enqueue(new FileDownloadCallback(this, file, listener));

    }

    /**
     * addHeader appends, so a name already on the builder is sent twice rather than replaced;
     * nothing is added when no headers were set.
     */
    void applyHeaders(Request.Builder build) {

        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                build.addHeader(entry.getKey(), entry.getValue());
            }
        }

    }
}
