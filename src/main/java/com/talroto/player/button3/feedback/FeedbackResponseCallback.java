/*
 * Turns the raw feedback response string into a FeedbackCallback result by reading its error_code
 * field; a failed request is reported as an error too.
 */
package com.talroto.player.button3.feedback;

import com.talroto.player.network.retrofit.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

class FeedbackResponseCallback implements ResponseCallback<String>
{
    final FeedbackServiceImpl service;
    final FeedbackCallback callback;

    FeedbackResponseCallback(FeedbackServiceImpl service, FeedbackCallback callback)
    {
        this.service = service;
        this.callback =callback;
    }

    @Override
    public void onSuccess(Call<String> call, String response)
    {
        //判断错误码，是否反馈成功
        try {
            JSONObject responseObject = new JSONObject(response);
            // error_code 0 means accepted and any other value reports failure; if the body is not
            // JSON or has no error_code, the exception is printed and neither callback method
            // runs.
            if(responseObject.getInt("error_code") == 0){
                callback.onSuccess();
            }else{
                callback.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e)
    {
        callback.onError();
    }
}
