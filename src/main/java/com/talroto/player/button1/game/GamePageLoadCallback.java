/*
 * Receives the outcome of one game page load: its data or an error message.
 */
package com.talroto.player.button1.game;

import com.talroto.player.model.GamePageBean;

public interface GamePageLoadCallback {
    void onSuccess(GamePageBean.DataBean data);

    void onError(String message);
}
