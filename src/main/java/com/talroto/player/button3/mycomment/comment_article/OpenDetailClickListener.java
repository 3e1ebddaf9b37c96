/*
 * Opens a comment's detail page when its row is tapped. handleClick builds an intent for
 * DetailWebActivity carrying the bean's detail_url and title with need_show_title set to false,
 * and starts it through ActivityUtils. CommentAdapter creates one listener per bind, so each
 * listener holds the item of that bind.
 */
package com.talroto.player.button3.mycomment.comment_article;

import android.content.Intent;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.social.DebouncedClickListener;

class OpenDetailClickListener extends DebouncedClickListener {

    final CommentAdapter adapter;
    /**
     * The row's item; its detail_url and title are read at tap time.
     */
    final GamePageBean.DataBean.FeedsBean.ListBean bean;

    OpenDetailClickListener(CommentAdapter adapter, GamePageBean.DataBean.FeedsBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    protected void handleClick(View v) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        intent.putExtra("url", bean.detail_url);                   // 文章详情url
        intent.putExtra("title", bean.title);                      // 文章标题
        intent.putExtra("need_show_title", false);
        ActivityUtils.startActivity(intent);
    }
}
