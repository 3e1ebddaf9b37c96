/*
 * Adapts Retrofit's String callback to the caller's ResponseCallback. The request's responseType
 * is read when the reply arrives, and it decides whether the body is passed on as text or
 * converted with Gson.
 */
package com.talroto.player.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a text reply into the request's response type (or passes the text on when none was set)
 * and hands it to the caller's callback; error replies and parse failures go to onFailure.
 */
class JsonResponseCallback implements Callback<String> {

    private final RetrofitRequest request;
    private final ResponseCallback callback;

    JsonResponseCallback(RetrofitRequest request, ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = response.body();
        // An error status or empty body becomes an IOException carrying ERROR_NETWORK and the
        // status code. This gives the caller a single failure path for both HTTP and transport
        // errors.
        if (!response.isSuccessful() || body == null) {
            callback.onFailure(call, new IOException(RetrofitRequest.ERROR_NETWORK + ": " + response.code()));
            return;
        }
        Class type = request.responseType;
        if (type == null || type == String.class) {
            callback.onSuccess(call, body);
            return;
        }
        Object bean;
        try {
            // A new Gson is made for each reply. JSON that does not fit the type throws
            // JsonParseException, which is reported as ERROR_PARSE with the original exception
            // kept as its cause.
            bean = new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            callback.onFailure(call, new IOException(RetrofitRequest.ERROR_PARSE, e));
            return;
        }
        callback.onSuccess(call, bean);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        callback.onFailure(call, t);
    }
}
