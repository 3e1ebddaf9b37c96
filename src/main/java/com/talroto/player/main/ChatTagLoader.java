/*
 * Sends one authorised request for the chat tag list and passes the parsed result to a
 * caller-supplied callback, wrapped in a ChatTagRequestCallback.
 */
package com.talroto.player.main;

import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 聊天区的tag加载逻辑
 */
public class ChatTagLoader {
    public void requestChatTags(ChatTagCallback callback) {
        // With a null callback no request is sent at all, so no result can be lost.
        if (callback == null) {
            return;
        }
        RetrofitRequest<ChatTagsBean> rr = new RetrofitRequest<>("https://chat-board.example/");
        Map<String, String> headers = new HashMap<>();
        // The login token stored in preferences under login_token is sent with a "Token " prefix
        // on each request.
        headers.put("authorization", "Token " + PreferenceHelper.getString("login_token", ""));
        rr.url("https://chat-board.example/api/tags?").headers(headers)
                .responseType(ChatTagsBean.class)
                .execute(new ChatTagRequestCallback(this, callback));
    }
}
