/*
 * Receives the outcome of one novice page request: parsed page or error text.
 */
package com.talroto.player.novice;

import com.talroto.player.model.GamePageBean;

public interface LoadCallback {

  void onSuccess(GamePageBean pages);

  void onError(String error);
}
