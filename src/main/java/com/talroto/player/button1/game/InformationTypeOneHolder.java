/*
 * Fills one feed row from a ListBean: title with an optional top tag, cover, view and comment
 * counts, a video badge or source label, and a hashtag. bindView also sets useVideoUrl, which
 * onViewClicked reads to open either video_url or detail_url in DetailWebActivity. createView
 * returns null, so decorateView must bind a supplied view before bindView runs.
 */
package com.talroto.player.button1.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.StringUtil;
import com.talroto.player.base.ViewFactory;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

public class InformationTypeOneHolder implements ViewFactory {

    @BindView(R.id.information_item_1_parent)
    RelativeLayout mParent;
    @BindView(R.id.information_item_1_imageview)
    ImageView mImage;
    @BindView(R.id.information_item_1_title)
    TextView mTitle;
    @BindView(R.id.information_item_1_title_tag)
    TextView mTitleTag;
    @BindView(R.id.information_item_1_tag)
    TextView mTag;
    @BindView(R.id.information_item_1_comment)
    TextView mComment;
    @BindView(R.id.information_item_1_browser_num)
    TextView mBrowserNum;
    @BindView(R.id.information_item_1_video_tag)
    ImageView mVideoTag;
    @BindView(R.id.information_item_1_video_from)
    TextView mVideoFrom;

    private Context context;

    private static final String TYPE_TEXT = "1";
    private static final String TYPE_IMAGE = "1";
    private static final String TYPE_VIDEO = "2"; //视频
    private static final String TYPE_TOP = "1"; //置顶

    /**
     * Picks which URL a click opens. It is assigned in bindView.
     */
    private boolean useVideoUrl = false; //是否使用视频地址
    /**
     * Set by each bindView; onViewClicked and needShowTitle read this latest item.
     */
    private GamePageBean.DataBean.FeedsBean.ListBean item;

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public View decorateView(Context context, View v) {

        if (v == null) {
            return null;
        }
        this.context = context;

        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.information_item_1_parent)
    public void onViewClicked() {
        Intent intent = new Intent(context, DetailWebActivity.class);
        if (useVideoUrl) {
            intent.putExtra("url", item.video_url);
        } else {
            intent.putExtra("url", item.detail_url);
        }
        // source_type is passed as url_type whichever URL was chosen.
        intent.putExtra("url_type", item.source_type);
        intent.putExtra("need_show_title", needShowTitle());
        intent.putExtra("title", item.title);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void bindView(Context context, int position, Object data) {
        item = (GamePageBean.DataBean.FeedsBean.ListBean) data;
        if (!TextUtils.isEmpty(item.title)) {
            // is_top is compared as a string; "1" marks a top item.
            if (item.is_top.equals(TYPE_TOP)) {
                mTitleTag.setVisibility(View.VISIBLE);
                // The two-character 置顶 prefix is painted transparent so it keeps its width without
                // showing, while mTitleTag is made visible. Example: title 新闻 becomes 置顶新闻 with
                // characters 0 and 1 transparent.
                SpannableStringBuilder builder = new SpannableStringBuilder("置顶" + item.title);
                ForegroundColorSpan transparentSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                builder.setSpan(transparentSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTitle.setText(builder);
            } else {
                mTitleTag.setVisibility(View.GONE);
                mTitle.setText(item.title);
            }
        }
        if (!TextUtils.isEmpty(item.cover)) {
            ImageLoader.loadImageNoAnimateDefault(context, item.cover, mImage);
        }

        // Counts go through AppUtils.formatCount; an empty result leaves the previous text in
        // place.
        String browserNum = AppUtils.formatCount(item.view_num);
        if (!TextUtils.isEmpty(browserNum)) {
            mBrowserNum.setText("浏览 " + browserNum);
        }
        String commentNum = AppUtils.formatCount(item.comment_num);
        if (!TextUtils.isEmpty(commentNum)) {
            mComment.setText("评论 " + commentNum);
        }

        // A module_type of "2" marks video. Only a video with source_type "1" swaps the counts for
        // the source label and opens video_url; other videos keep the counts and open detail_url.
        if (StringUtil.equals((CharSequence) item.module_type, (CharSequence) TYPE_VIDEO)) {
            mVideoTag.setVisibility(View.VISIBLE);
            if (StringUtil.equals((CharSequence) item.source_type, (CharSequence) "1")) {
                mBrowserNum.setVisibility(View.GONE);
                mComment.setVisibility(View.GONE);
                mVideoFrom.setVisibility(View.VISIBLE);
                mVideoFrom.setText(item.source);
                //如果是视频,使用video_url
                useVideoUrl = true;
            } else {
                mBrowserNum.setVisibility(View.VISIBLE);
                mComment.setVisibility(View.VISIBLE);
                mVideoFrom.setVisibility(View.GONE);
                //如果只是图文，使用detail_url
                useVideoUrl = false;
            }
        } else {
            // Non-video rows reset every view the video branch toggles, and useVideoUrl too.
            mVideoTag.setVisibility(View.GONE);
            mBrowserNum.setVisibility(View.VISIBLE);
            mComment.setVisibility(View.VISIBLE);
            mVideoFrom.setVisibility(View.GONE);
            useVideoUrl = false;
        }

        // show_tags_type "tags" shows tags_name, any other value keyword_name, both prefixed with
        // #.
        if (item.show_tags_type.equals("tags")) {
            mTag.setText("#" + item.tags_name);
        } else {
            mTag.setText("#" + item.keyword_name);
        }
    }

    /**
     * 是否需要展示标题
     */
    public boolean needShowTitle() {
        // TYPE_IMAGE is "1", so a view_type of "1" hides the web page title and any other shows
        // it.
        if (item.view_type.equals(TYPE_IMAGE)) {
            return false;
        } else {
            return true;
        }
    }


}
