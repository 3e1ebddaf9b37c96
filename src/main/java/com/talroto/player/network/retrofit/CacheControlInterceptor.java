/*
 * Chooses a cache policy for each request from the current connectivity. It first adds the
 * inherited headers, then sets that policy on the request before passing it down the chain.
 */
package com.talroto.player.network.retrofit;

import com.android.utilslibrary.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Response;

/**
 * Used after enableCache(): sends the same headers as {@link UserAgentInterceptor}, takes a cached
 * reply up to a minute old, and answers from the cache alone while there is no network.
 */
class CacheControlInterceptor extends UserAgentInterceptor {

    private static final int MAX_AGE_SECONDS = 60;

    CacheControlInterceptor(RetrofitRequest request) {
        super(request);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Online, a cached reply at most MAX_AGE_SECONDS old is accepted. Offline, FORCE_CACHE
        // answers only from the cache, and OkHttp returns a 504 reply when nothing is cached.
        CacheControl cacheControl = NetworkUtils.isConnected()
                ? new CacheControl.Builder().maxAge(MAX_AGE_SECONDS, TimeUnit.SECONDS).build()
                : CacheControl.FORCE_CACHE;
        return chain.proceed(withHeaders(chain.request()).newBuilder().cacheControl(cacheControl).build());
    }
}
