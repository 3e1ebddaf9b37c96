/*
 * Adds headers to each outgoing request. withHeaders builds a copy carrying the user agent and
 * then the RetrofitRequest's own headers, and intercept sends that copy on.
 * CacheControlInterceptor reuses withHeaders.
 */
package com.talroto.player.network.retrofit;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.util.CommonInfoProducer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's user agent and the headers set on the request (such as the forum's
 * authorization token) with every call.
 */
class UserAgentInterceptor implements Interceptor {

    final RetrofitRequest request;

    UserAgentInterceptor(RetrofitRequest request) {
        this.request = request;
    }

    Request withHeaders(Request original) {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        Request.Builder builder = original.newBuilder()
                .header("User-Agent", CommonInfoProducer.getInstance(AppContextHolder.getContext()).getUserAgent());
        request.applyHeaders(builder);
        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(withHeaders(chain.request()));
    }
}
