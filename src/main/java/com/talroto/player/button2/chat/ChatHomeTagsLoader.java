/*
 * Starts a tag load and reports its outcome through a ChatHomeTagsCallback.
 */
package com.talroto.player.button2.chat;

public interface ChatHomeTagsLoader {
    void load(ChatHomeTagsCallback callback);
}
