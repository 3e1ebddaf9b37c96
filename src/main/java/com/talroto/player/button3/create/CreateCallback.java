/*
 * Outcome of a post list load: data, empty, or an error message.
 */
package com.talroto.player.button3.create;

import com.talroto.player.model.ChatBean;

public interface CreateCallback {
    void onLoaded(ChatBean target);

    void onEmpty();

    void onError(String error);
}
