/*
 * Adapts the network layer's response callback to ChatTagCallback, forwarding the tag data on
 * success and a fixed error message on failure.
 */
package com.talroto.player.main;

import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.model.ChatTagsBean;

import retrofit2.Call;

class ChatTagRequestCallback implements ResponseCallback<ChatTagsBean> {

    final ChatTagLoader loader;
    final  ChatTagCallback callback;

    ChatTagRequestCallback(ChatTagLoader loader, ChatTagCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<String> call, ChatTagsBean response) {
        // response.data is passed on unchecked; MainActivity.requestChatTagSuccess later ignores a
        // null or empty list.
        callback.onRequestSuccess(response.data);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The Throwable is discarded, so every failure reaches the caller as the same message.
        callback.onRequestFailed("数据解析异常");
    }
}
