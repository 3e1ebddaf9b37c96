/*
 * Every account request goes through post. It sends the form to the passport host at the given
 * path and sorts the raw string reply into one of the three AccountCallback outcomes, so the
 * per-request classes only fill in the form and pick the reply type.
 */
package com.talroto.player.account.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talroto.player.account.callback.AccountCallback;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

import java.util.Map;

import retrofit2.Call;

/**
 * Posts a form to the passport server and sorts the reply: error_code 0 is a success carrying the
 * reply parsed as the given type, any other code an error with the server's error_msg, and no
 * usable reply a failure.
 */
public class PassportRequest {

    public static <T> void post(String path, Map<String, String> form, final Class<T> type, final AccountCallback<T> callback) {
        new RetrofitRequest(ApiUrls.PASSPORT_HOST).url(path).params(form).execute(new ResponseCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, String body) {
                JsonObject reply;
                try {
                    reply = new JsonParser().parse(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    callback.onFailure(RetrofitRequest.ERROR_PARSE);
                    return;
                }
                JsonElement code = reply.get("error_code");
                // A missing error_code counts as an error, not a success. For example,
                // {"error_code":0,...} goes to onSuccess, while {"error_code":5,"error_msg":"bad
                // code"} goes to onError("bad code").
                if (code != null && code.getAsInt() == 0) {
                    // The whole reply object, not a nested field, is mapped onto type, so the
                    // bean's fields line up with the reply's top-level keys.
                    callback.onSuccess(new Gson().fromJson(reply, type));
                } else {
                    JsonElement message = reply.get("error_msg");
                    // A missing or JSON-null error_msg is passed as "" instead of null.
                    callback.onError(message == null || message.isJsonNull() ? "" : message.getAsString());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // When the throwable has no message, ERROR_NETWORK is used, so onFailure here
                // always receives a non-null text.
                callback.onFailure(t.getMessage() == null ? RetrofitRequest.ERROR_NETWORK : t.getMessage());
            }
        });
    }
}
