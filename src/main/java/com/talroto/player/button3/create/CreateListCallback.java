/*
 * Converts a successful post-list response through DiscussionRepository and reports loaded, empty
 * or error to the listener.
 */
package com.talroto.player.button3.create;

import com.talroto.player.model.ChatGsonBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

/**
 * 帖子列表回调
 *
 */

class CreateListCallback implements ResponseCallback<ChatGsonBean> {

  final DiscussionRepository parent;
  final CreateCallback listener;

  CreateListCallback(DiscussionRepository parent, CreateCallback listener) {
    this.parent = parent;
    this.listener = listener;
  }

  @Override public void onSuccess(Call<String> call, ChatGsonBean target) {
    // A null body is reported as an error and nothing further is checked.
    if (null == target) {
      listener.onError("请求数据为空！");
      return;
    }
    // convertToChatBean must run first because it fills parent.chatBean, which is then handed to
    // the listener.
    if (target.data.size() == 0) {
      listener.onEmpty();
    }else{
      parent.convertToChatBean(target);
      listener.onLoaded(parent.chatBean);
    }
  }

  @Override public void onFailure(Call<String> call, Throwable t) {
    listener.onError("请求数据失败！");
  }
}
