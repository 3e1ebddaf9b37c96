/*
 * Passes the request on unchanged, then swaps the reply body for a ProgressResponseBody. As a
 * result, every later read of the body reports its byte count to the listener.
 */
package com.talroto.player.network.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of a download: wraps the reply body so that reading it reports progress.
 */
class ProgressInterceptor implements Interceptor {

    private final DownloadListener listener;

    ProgressInterceptor(RetrofitRequest request, DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The wrapping happens after proceed, so progress counts only the body bytes the caller
        // actually reads.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
