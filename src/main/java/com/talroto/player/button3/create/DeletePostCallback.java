/*
 * Reports the outcome of deleting one post, handing back the post id given at construction on
 * success.
 */
package com.talroto.player.button3.create;

import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class DeletePostCallback implements ResponseCallback<String> {

  final String postId;
  final RequestCallback listener;
  final DiscussionRepository parent;

  DeletePostCallback(DiscussionRepository parent, RequestCallback listener, String postId) {
    this.parent = parent;
    this.listener = listener;
    this.postId = postId;
  }

  @Override public void onSuccess(Call<String> call, String result) {
    // The response body is not inspected; any successful call counts as a deletion.
    listener.onSuccess(postId);
  }

  @Override public void onFailure(Call<String> call, Throwable t) {
    listener.onError("删除帖子失败");
  }
}
