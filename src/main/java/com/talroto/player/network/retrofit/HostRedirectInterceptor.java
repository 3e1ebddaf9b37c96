/*
 * Rewrites request urls so that the placeholder hosts reach one configured server. The interceptor
 * applies redirect to each request's url, and redirect(String) lets code outside OkHttp compute
 * the same address. The property is read again on every call, so changing it affects later
 * requests.
 */
package com.talroto.player.network.retrofit;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that says where the app's servers are: the system property
 * {@value #SERVER_PROPERTY}, e.g. {@code http://127.0.0.1:8080}. Every {@code *.example} host the
 * code names (and the image-censor service's host) is sent to that scheme, host and port; path and
 * query stay as written. Without the property urls are left alone.
 */
public final class HostRedirectInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "wanme.server";
    private static final String PLACEHOLDER_DOMAIN = ".example";
    private static final String CENSOR_HOST = "aip.baidubce.com";

    /**
     * The url to connect to for the given one; urls that do not parse are returned unchanged.
     */
    public static String redirect(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed).toString();
    }

    static HttpUrl redirect(HttpUrl url) {
        // An unset or unparseable property leaves every url untouched.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        String host = url.host();
        if (target == null || !(host.endsWith(PLACEHOLDER_DOMAIN) || host.equals(CENSOR_HOST))) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The rewritten url replaces the request's url before the rest of the chain sees it.
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }
}
