/*
 * Debounced row tap that opens DetailWebActivity for one comment's item, passing its detail_url
 * and title and a false need_show_title flag.
 */
package com.talroto.player.button3.mycomment.comment_video;

import android.content.Intent;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.social.DebouncedClickListener;

class DetailWebClickListener extends DebouncedClickListener {
    final CommentAdapter adapter;
    final VideoListBean.VideoList item;

    DetailWebClickListener(CommentAdapter adapter, VideoListBean.VideoList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    protected void handleClick(View v) {

        // The top activity is the Intent's context; item is the one bound when this listener was
        // made.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        intent.putExtra("url", item.detail_url);
        intent.putExtra("title", item.title);
        intent.putExtra("need_show_title",false);
        ActivityUtils.startActivity(intent);

    }
}
