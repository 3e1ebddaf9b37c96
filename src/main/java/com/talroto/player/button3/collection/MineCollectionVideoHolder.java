/*
 * Binds one collected-video row. decorateView binds the row's views onto this object's fields with
 * Butter Knife, and bindView then fills them from a VideoListBean.VideoList item. Cover, title,
 * tag, comment count and view count are shown. The row body, tag and comment area each open the
 * video's detail page in DetailWebActivity through one shared listener. createView builds nothing,
 * so a row view has to be passed to decorateView before bindView runs, or the fields are still
 * null.
 */
package com.talroto.player.button3.collection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.base.ViewFactory;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

/**
 * Holder类ItemView
 */

public class MineCollectionVideoHolder implements ViewFactory {

    @BindView(R.id.iv_video_choice_child_item_cover)
    ImageView mIvVideoChoiceChildItemCover;
    @BindView(R.id.tv_video_choice_child_item_title)
    TextView mTvVideoChoiceChildItemTitle;
    @BindView(R.id.rl_video_choice_child_item)
    RelativeLayout mRlVideoChoiceChildItem;
    @BindView(R.id.tv_video_choice_child_item_tag)
    TextView mTvVideoChoiceChildItemTag;
    @BindView(R.id.tv_video_choice_child_view_num)
    TextView mTvVideoChoiceChildViewNum;
    @BindView(R.id.lin_video_choice_child_item_lin)
    LinearLayout mLinVideoChoiceChildItemLin;
    @BindView(R.id.iv_video_choice_child_item_comment_no)
    ImageView mIvVideoChoiceChildItemCommentNo;
    @BindView(R.id.iv_video_choice_child_item_comment_have)
    ImageView mIvVideoChoiceChildItemCommentHave;
    @BindView(R.id.tv_video_choice_child_item_comment_count)
    TextView mTvVideoChoiceChildItemCommentCount;
    @BindView(R.id.rl_video_choice_child_item_comment)
    RelativeLayout mRlVideoChoiceChildItemComment;
    @BindView(R.id.function_layout)
    RelativeLayout mFunctionLayout;
    private Context context;

    /**
     * A null convertView returns null without binding. Otherwise that view's children are bound
     * into this holder's fields, so a holder serves one row view at a time.
     */
    @Override
    public View decorateView(Context context, View convertView) {
        if (convertView == null) {
            return null;
        }
        this.context = context;
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    /**
     * Returns null; row views are not created here.
     */
    @Override
    public View createView(Context context) {
        return null;
    }

    /**
     * Opens the detail page of the video it was constructed with.
     */
    public class VideoDetailClickListener extends DebouncedClickListener {
        private VideoListBean.VideoList video;

        public VideoDetailClickListener(VideoListBean.VideoList mViewList) {
            this.video = mViewList;
        }

        @Override
        protected void handleClick(View v) {
            // Started from the current top activity, with the detail URL and title as extras and
            // need_show_title set to false.
            Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
            intent.putExtra("url", video.detail_url);
            intent.putExtra("need_show_title", false);
            intent.putExtra("title", video.title);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        // The data must be a VideoListBean.VideoList; anything else makes the cast throw
        // ClassCastException.
        VideoListBean.VideoList mViewList = (VideoListBean.VideoList) data;
        // One listener instance is shared by the row body, tag and comment area, so all three open
        // the same detail page.
        VideoDetailClickListener clickListener = new VideoDetailClickListener(mViewList);
        mLinVideoChoiceChildItemLin.setOnClickListener(clickListener);
        // With a null or empty cover the image view is left untouched and keeps whatever it showed
        // before; the title below works the same way.
        if (!TextUtils.isEmpty(mViewList.cover)) {
            ImageLoader.loadImageNoAnimateDefault(AppContextHolder.getContext(), mViewList.cover, mIvVideoChoiceChildItemCover);
        }
        if (!TextUtils.isEmpty(mViewList.title)) {
            mTvVideoChoiceChildItemTitle.setText(mViewList.title);
        }

        // The keyword is shown after a leading '#'; a null keyword_name formats as "#null".
        mTvVideoChoiceChildItemTag.setText(String.format("#%s", mViewList.keyword_name));
        mTvVideoChoiceChildItemTag.setOnClickListener(clickListener);

        mRlVideoChoiceChildItemComment.setOnClickListener(clickListener);
        // A null comment_num throws here. "0" shows the no-comment icon and hides the count; any
        // other string shows the other icon and the formatted count, so "0" and "00" are handled
        // differently.
        if (mViewList.comment_num.equals("0")) {
            mIvVideoChoiceChildItemCommentNo.setVisibility(View.VISIBLE);
            mIvVideoChoiceChildItemCommentHave.setVisibility(View.GONE);
            mTvVideoChoiceChildItemCommentCount.setVisibility(View.GONE);
        } else {
            mIvVideoChoiceChildItemCommentNo.setVisibility(View.GONE);
            mIvVideoChoiceChildItemCommentHave.setVisibility(View.VISIBLE);
            mTvVideoChoiceChildItemCommentCount.setVisibility(View.VISIBLE);
            mTvVideoChoiceChildItemCommentCount.setText(AppUtils.formatCount(mViewList.comment_num));
        }
        // The view count is formatted and followed by the 浏览 label, so the string passed in is
        // never empty.
        AppUtils.setTextOrEmpty(AppUtils.formatCount(mViewList.view_num) + "浏览", mTvVideoChoiceChildViewNum);
    }
}
