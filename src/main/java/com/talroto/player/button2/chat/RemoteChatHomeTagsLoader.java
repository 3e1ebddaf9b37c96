/*
 * Fetches the forum tag list as a ChatHomeTagsBean from a fixed host and hands the reply to
 * ChatHomeTagsResultCallback, which receives both this loader and the caller's callback.
 */
package com.talroto.player.button2.chat;

import com.talroto.player.model.ChatHomeTagsBean;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

/**
 * 论坛的标签栏目
 */
public class RemoteChatHomeTagsLoader implements ChatHomeTagsLoader {
    @Override
    public void load(ChatHomeTagsCallback callback) {
        // With no callback there is nowhere to deliver the tags, so no request is made.
        if (callback == null) {
            return;
        }
        String url = ApiUrls.gameListPath;
        new RetrofitRequest<ChatHomeTagsBean>("http://catalog.example/").url(url).responseType(ChatHomeTagsBean.class).execute(new ChatHomeTagsResultCallback(this, callback));
    }
}
