package com.talroto.player.network.retrofit;

import retrofit2.Call;

/**
 * T is the parsed body type. call is the Retrofit call that produced it.
 */
public interface ResponseCallback<T> {

    /**
     * @param response 请求成功的响应体
     */
    void onSuccess(Call<String> call, T response);

    /**
     * @param t 请求失败的异常
     */
    void onFailure(Call<String> call, Throwable t);
}
