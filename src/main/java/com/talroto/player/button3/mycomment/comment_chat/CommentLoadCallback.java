/*
 * Turns a finished comments request into listener calls. A null body or a network failure becomes
 * a failure message, and a body is merged into the repository's list for that offset.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import com.talroto.player.model.MyCommentChatBean;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

/** 评论加载回调 */
class CommentLoadCallback implements ResponseCallback<MyCommentChatBean> {
    final CommentRepository repository;
    final CommentLoadListener listener;
    final int offset;

    CommentLoadCallback(CommentRepository repository, CommentLoadListener listener, int offset) {
        this.repository = repository;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public void onSuccess(Call<String> call, MyCommentChatBean entry) {
        if (entry == null) {
            listener.onRequestFailed("请求数据为空！");
        } else {
            VideoListBean videoList = repository.parseComments(entry, offset);
            // Requests ask for 20 records, so a full page means more may exist: 20 returned
            // entries give true, and 7 give false. The count is taken before parseComments skips
            // any entries.
            boolean hasMore = entry.getData().size() == 20;

            listener.onDataLoaded(videoList, hasMore);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        listener.onRequestFailed("请求数据失败！");
    }
}
