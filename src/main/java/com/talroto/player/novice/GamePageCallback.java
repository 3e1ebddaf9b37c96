/*
 * Adapts the network response for a novice page to a LoadCallback. A body with error_code "0" is
 * filtered through NoviceRequestImpl.processItems and then delivered. A null body, any other code
 * or a transport failure goes to onError.
 */
package com.talroto.player.novice;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.util.LogUtils;

import retrofit2.Call;

class GamePageCallback implements ResponseCallback<GamePageBean> {

  final NoviceRequestImpl repository;
  final LoadCallback callback;

  GamePageCallback(NoviceRequestImpl repository, LoadCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override public void onSuccess(Call call, GamePageBean result) {
    // Logs a fixed label with the current thread name, showing which thread the response arrives
    // on.
    LogUtils.log("novice", "\u7ebf\u7a0b\u540d\u79f0 = " + Thread.currentThread().getName());
    if (result != null && "0".equals(result.error_code)) {
      // Filtering runs before delivery, so the listener sees only items of a known show type.
      repository.processItems(result);
      callback.onSuccess(result);
    } else {
      callback.onError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
    }
  }

  @Override public void onFailure(Call call, Throwable t) {
    callback.onError(t.getMessage());
  }
}
