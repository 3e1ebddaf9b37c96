/*
 * Adapts the network layer's ResponseCallback to the app's Callback, forwarding the parsed result
 * on success and only the throwable's message on failure.
 */
package com.talroto.player.button2.editpost;

import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.callback.Callback;
import com.talroto.player.model.SubmitEditBean;
import com.talroto.player.util.LogUtils;

import retrofit2.Call;

class SubmitEditCallback implements ResponseCallback<SubmitEditBean> {

    final SubmitEditApi api;
    final Callback callback;

    SubmitEditCallback(SubmitEditApi api, Callback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<String> call, SubmitEditBean result) {
        // A null callback is allowed; the response is then dropped, apart from the success log
        // line.
        if (callback != null)
            callback.onSuccess(result);
        LogUtils.log("post编辑", "成功 = ");
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (callback != null)
            callback.onFailure(throwable.getMessage());
    }
}
