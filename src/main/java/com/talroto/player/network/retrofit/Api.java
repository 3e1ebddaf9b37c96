/*
 * Retrofit turns each method into one call from its annotations alone. Every method except
 * downloadFile reads the reply body as a String. All urls are passed as @Url arguments, so
 * Retrofit resolves them against the base url only when they are relative.
 */
package com.talroto.player.network.retrofit;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The call shapes RetrofitRequest sends. Every url is given whole (relative to the base url or
 * absolute); bodies are read back as text.
 */
interface Api {

    /**
     * The params map goes into the form-encoded body, while the fields map is appended to the url
     * as query parameters.
     */
    @FormUrlEncoded
    @POST
    Call<String> postFormWithQuery(@Url String url, @FieldMap Map<String, String> params, @QueryMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<String> getWithQuery(@Url String url, @QueryMap Map<String, String> fields);

    @GET
    Call<String> getRequest(@Url String url);

    @POST
    Call<String> postJson(@Url String url, @Body RequestBody body);

    /**
     * Changes a stored record (the forum hides a discussion this way), so it goes out as PATCH.
     */
    @HTTP(method = "PATCH", hasBody = true)
    Call<String> putJson(@Url String url, @Body RequestBody body);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
