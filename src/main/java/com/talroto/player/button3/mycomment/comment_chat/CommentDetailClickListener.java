/*
 * Opens the web detail page for one comment row when the row is tapped. It passes the comment's
 * detail URL and title and turns off the page's own title. Repeated taps are filtered by the
 * DebouncedClickListener base, and each bound row gets its own listener holding that row's item.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import android.content.Intent;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.social.DebouncedClickListener;

/** 评论点击监听器 */
class CommentDetailClickListener extends DebouncedClickListener {
    final CommentListAdapter adapter;
    final VideoListBean.VideoList comment;

    CommentDetailClickListener(CommentListAdapter adapter, VideoListBean.VideoList comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    protected void handleClick(View v) {
        Intent detailIntent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        detailIntent.putExtra("url", comment.detail_url);
        detailIntent.putExtra("title", comment.title);
        detailIntent.putExtra("need_show_title", false);
        ActivityUtils.startActivity(detailIntent);
    }
}
