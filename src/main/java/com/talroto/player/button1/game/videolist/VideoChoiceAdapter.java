/*
 * Binds each video entry into a list row with its cover, title, "#keyword" tag and a footer chosen
 * by source_type. Entries whose source_type is "2" show a comment indicator and a view count, and
 * any other source_type shows the source text instead. One VideoItemClickListener is built per
 * bound row and shared by the row layout, the tag and, for type "2", the comment area. A click on
 * any of them opens DetailWebActivity with a URL that also depends on source_type.
 */
package com.talroto.player.button1.game.videolist;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.recycler.adapter.BaseListAdapter;
import lib.recycler.adapter.holder.ItemViewHolder;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.StringUtil;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import java.util.List;

/**
 * 视频组adapter
 */
public class VideoChoiceAdapter extends BaseListAdapter<VideoListBean.VideoList,ItemViewHolder> {

    public VideoChoiceAdapter(int layoutResId, @Nullable List<VideoListBean.VideoList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, VideoListBean.VideoList item,final int position) {
        //点击打开视频详情
        VideoItemClickListener videoItemClickListener = new VideoItemClickListener(item);
        // The whole row and the tag share one listener, so a tap on either opens the same detail
        // page.
        LinearLayout lin = helper.getView(R.id.lin_video_choice_child_item_lin);
        lin.setOnClickListener(videoItemClickListener);

        ImageView iv_video_cover = helper.getView(R.id.iv_video_choice_child_item_cover);
        // An empty cover skips the load and leaves the ImageView as it is.
        if (!TextUtils.isEmpty(item.cover)) {
            ImageLoader.loadImageNoAnimateDefault(AppContextHolder.getContext(), item.cover,iv_video_cover);
        }

        TextView tv_title = helper.getView(R.id.tv_video_choice_child_item_title);
        // An empty title leaves the TextView's current text in place.
        if (!TextUtils.isEmpty(item.title)) {
            tv_title.setText(item.title);
        }

        TextView tv_tag = helper.getView(R.id.tv_video_choice_child_item_tag);
        // The tag is always set: a keyword_name of "moba" shows "#moba".
        tv_tag.setText(String.format("#%s", item.keyword_name));
        tv_tag.setOnClickListener(videoItemClickListener);

        RelativeLayout rl_comment = helper.getView(R.id.rl_video_choice_child_item_comment);

        TextView tv_view = helper.getView(R.id.tv_video_choice_child_view_num);
        TextView tv_source = helper.getView(R.id.tb_video_choice_child_video_from);

        // The same "2" test is repeated in VideoItemClickListener, which picks detail_url for
        // these entries and video_url for all others.
        if (StringUtil.equals((CharSequence)"2",(CharSequence)item.source_type)) {
            rl_comment.setVisibility(View.VISIBLE);
            rl_comment.setOnClickListener(videoItemClickListener);
            tv_view.setVisibility(View.VISIBLE);
            tv_source.setVisibility(View.GONE);

            ImageView iv_comment_no = helper.getView(R.id.iv_video_choice_child_item_comment_no);
            ImageView iv_comment_have = helper.getView(R.id.iv_video_choice_child_item_comment_have);
            TextView tv_comment = helper.getView(R.id.tv_video_choice_child_item_comment_count);
            // A count of exactly "0" shows the no-comment icon with no number, and any other
            // string shows the other icon plus the formatted count.
            if (item.comment_num.equals("0")) {
                iv_comment_no.setVisibility(View.VISIBLE);
                iv_comment_have.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
            }else {
                iv_comment_no.setVisibility(View.GONE);
                iv_comment_have.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(AppUtils.formatCount(item.comment_num));
            }
            // The formatted view count is followed by the literal suffix "浏览".
            AppUtils.setTextOrEmpty( AppUtils.formatCount(item.view_num)+"浏览",tv_view);
        }else {
            // The comment area is hidden, so its click listener from an earlier binding of this
            // holder cannot be reached.
            rl_comment.setVisibility(View.GONE);
            tv_view.setVisibility(View.GONE);
            tv_source.setVisibility(View.VISIBLE);
            tv_source.setText(item.source);
        }
    }

    /**
     * 点击视频进入详情
     */
    public class VideoItemClickListener extends DebouncedClickListener {

        /**
         * The entry this row was bound with, read only when the click happens.
         */
        private VideoListBean.VideoList video;

        public VideoItemClickListener(VideoListBean.VideoList video) {
            this.video = video;
        }

        @Override
        protected void handleClick(View view) {
            // The intent is built on the current top activity rather than on a context held by the
            // adapter.
            Intent dotaIntent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
            // Type "2" opens detail_url and every other type opens video_url. url_type passes
            // source_type on, so the detail screen can tell the two apart.
            if (StringUtil.equals((CharSequence)video.source_type,(CharSequence)"2")) {
                dotaIntent.putExtra("url", video.detail_url);
            }else {
                dotaIntent.putExtra("url", video.video_url);
            }
            dotaIntent.putExtra("url_type", video.source_type);
            dotaIntent.putExtra("title", video.title);
            // need_show_title is always false for this list.
            dotaIntent.putExtra("need_show_title",false);
            ActivityUtils.startActivity(dotaIntent);
        }
    }
}
