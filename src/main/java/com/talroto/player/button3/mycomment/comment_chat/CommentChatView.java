package com.talroto.player.button3.mycomment.comment_chat;

import com.zendalia.mvp.view.base.LecView;

/**
 * 我的评论-帖子评论页面视图接口
 */
public interface CommentChatView extends LecView {

    /**
     * 显示没有更多数据
     */
    void showNoMoreData();

    /**
     * 设置是否数据上拉加载
     *
     * @param hasMore 是否有更多
     */
    void setHasMore(boolean hasMore);

    /**
     * 显示上拉加载失败
     */
    void onLoadMoreFailed();

    /**
     * 显示加载更多
     */
    void showLoadMore();
}
