/*
 * Reports one chat list load as data, an empty page or a failure.
 */
package com.talroto.player.button2.chat;

import com.talroto.player.model.ChatBean;

public interface ChatLoadCallback {
    void onSuccess(ChatBean data);

    void onEmpty();

    void onFailure();
}
