/*
 * Two requests: chat posts by URL, first-page flag and tag slug, and a page by URL alone.
 */
package com.talroto.player.button2.chat;

import com.talroto.player.network.retrofit.RequestCallback;

public interface ChatListRequester {
  void loadChatPosts(String url, boolean isFirst, String slug, ChatLoadCallback callback);

  void loadChatPage(String url, RequestCallback callback);
}
