/*
 * Receives the outcome of a chat tag request: the tag list, or an error message.
 */
package com.talroto.player.main;

import com.talroto.player.model.ChatTagsBean;

import java.util.ArrayList;

public interface ChatTagCallback {
    void onRequestSuccess(ArrayList<ChatTagsBean.Data> chatTags);

    void onRequestFailed(String error);
}
