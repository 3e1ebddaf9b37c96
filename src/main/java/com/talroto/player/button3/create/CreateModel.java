/*
 * Loads a user's post list from a given URL and hides a post, reporting through callbacks.
 */
package com.talroto.player.button3.create;

import com.talroto.player.network.retrofit.RequestCallback;

public interface CreateModel {

  void loadDiscussions(String token, String userId, boolean isMine, String requestUrl
      , CreateCallback requestCallback);

  void hideDiscussion(String token, RequestCallback requestCallback);
}
