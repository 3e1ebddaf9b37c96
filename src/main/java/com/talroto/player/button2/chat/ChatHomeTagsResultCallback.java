/*
 * Adapts a network ResponseCallback for tag data to the plain ChatHomeTagsCallback. Success and
 * failure are passed straight on, and the received bean, the call and the error are dropped, so
 * callers learn only which way the load ended.
 */
package com.talroto.player.button2.chat;

import com.talroto.player.model.ChatHomeTagsBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class ChatHomeTagsResultCallback implements ResponseCallback<ChatHomeTagsBean> {

    final RemoteChatHomeTagsLoader loader;
    final com.talroto.player.button2.chat.ChatHomeTagsCallback callback;

    ChatHomeTagsResultCallback(RemoteChatHomeTagsLoader loader, com.talroto.player.button2.chat.ChatHomeTagsCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call call, ChatHomeTagsBean chatHomeTagsBean) {
        callback.onSuccess();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        callback.onFailure();
    }
}
