/*
 * Binds each row of the user's comment list: avatar, name, relative time, like count and state,
 * emoji-parsed text, the parent post's title, and images. There are only as many images as the row
 * layout has ImageView children. A row tap opens the post detail, an image tap opens a preview at
 * that index, and the like icon calls PraiseApi so the fragment's callback can flip the state.
 * Images load through Glide into CommentImageLoadTarget, and each target is tracked per ImageView
 * so that binding the row again cancels its earlier loads.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.talroto.player.button2.editpost.emotion.EmojiRepository;
import com.talroto.player.common.activity.ImagePreviewActivity;
import com.talroto.player.common.activity.ImagePreviewPresenter;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.social.PraiseApi;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import lib.recycler.adapter.BaseListAdapter;
import lib.recycler.adapter.holder.ItemViewHolder;

public class CommentListAdapter extends BaseListAdapter<VideoListBean.VideoList, ItemViewHolder> {

    private PraiseApi.PraiseCallback listener;
    /**
     * Set by convert just before bindImages reads it, so it points at the image container of the
     * row currently being bound.
     */
    private LinearLayout imageGroup;
    /**
     * Weak keys let discarded ImageViews drop out of the map without being removed explicitly.
     */
    private final Map<ImageView, Target<?>> imageTargets = new WeakHashMap<>();

    public CommentListAdapter(List<VideoListBean.VideoList> data, PraiseApi.PraiseCallback listener) {
        super(R.layout.my_comment_list_item, data);
        this.listener = listener;
    }

    @Override
    public void convert(ItemViewHolder helper, VideoListBean.VideoList item, int position) {
        RoundImageView roundImageView = helper.getView(R.id.riv_comment_list_item_head_icon);
        ImageLoader.loadImageNoAnimateDefault(getContext(), item.avatar, roundImageView);

        // 用户昵称
        TextView userName = helper.getView(R.id.tv_comment_list_item_name);
        userName.setText(item.user_name);

        // 发布时间
        TextView tvTime = helper.getView(R.id.tv_comment_list_item_time);
        tvTime.setText(formatTime(item.ctime));

        // 点赞数量
        TextView praiseCount = helper.getView(R.id.tv_comment_list_item_praise);
        praiseCount.setText(AppUtils.formatNumber(item.thumbs_up));
        // Only "1" counts as liked; parseComments always fills this field with "1" or "0", so
        // equals is never called on null for repository data.
        praiseCount.setTextColor(AppUtils.getColor(item.is_thums_up.equals("1") ? R.color.c_323232 : R.color.c_a8a8a8));

        // 点赞
        final ImageView praiseImage = helper.getView(R.id.iv_comment_list_praise_image);
        praiseImage.setImageResource(item.is_thums_up.equals("1") ? R.drawable.is_praise : R.drawable.un_praise);
        // The listener captures the state and count at bind time. After a like, the fragment
        // updates the item and calls notifyDataSetChanged, which binds the row again with a fresh
        // listener.
        praiseImage.setOnClickListener(
                new PraiseClickListener(
                        item.is_thums_up, item.comment_id, item.comment_type,
                        helper.getAdapterPosition(), item.thumbs_up, listener));

        // 评论内容
        TextView content = helper.getView(R.id.tv_comment_list_item_content);
        if (!TextUtils.isEmpty(item.description)) {
            content.setVisibility(View.VISIBLE);
            content.setText(EmojiRepository.parseEmotion(0, getContext(), item.description));
        } else {
            content.setVisibility(View.GONE);
        }

        imageGroup = helper.getView(R.id.ll_comment_list_images_group);
        if (item.images == null || item.images.isEmpty()) {
            imageGroup.setVisibility(View.GONE);
        } else {
            imageGroup.setVisibility(View.VISIBLE);
            // 数据绑定展示
            bindImages(item.images);
        }

        ImageView image = helper.getView(R.id.iv_comment_list_item_image);
        image.setVisibility(View.GONE);

        // 帖子内容
        TextView postContent = helper.getView(R.id.tv_comment_list_item_original_content);
        postContent.setText("原贴 : " + item.content);

        // 是否是视频
        ImageView isVideoTag = helper.getView(R.id.iv_comment_list_is_video_tag);
        isVideoTag.setVisibility(View.GONE);

        helper.itemView.setOnClickListener(new CommentDetailClickListener(this, item));
    }

    /**
     * Converts the date text to epoch seconds, with the space swapped for T, and maps its age to a
     * fixed label. Up to 1800 s gives 刚刚, up to 82800 s gives 30分钟前, and up to 2592000 s gives
     * 23小时前; anything older gives an empty string. A date in the future has a negative delta and
     * also shows 刚刚.
     */
    private String formatTime(String time) {
        // time is the forum's date text; delta is its age in seconds
        long timestamp = AppUtils.parseDateToSeconds(time.replace(' ', 'T'));
        long delta = System.currentTimeMillis() / 1000 - timestamp;

        // 刚刚
        if (delta <= 1800) {
            return "刚刚";
        } else if (delta > 1800 && delta <= 82800) {
            return "30分钟前";
        } else if (delta >= 82800 && delta <= 2592000) {
            return "23小时前";
        }
        return "";
    }

    /**
     * The first loop hides every child and clears its tracked Glide request, so a reused row shows
     * no images or late bitmaps from a previous item. The second loop binds URL i to child i,
     * skipping children that are not ImageViews and ignoring URLs beyond the child count.
     */
    private void bindImages(ArrayList<String> imageUrls) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            Log.e("Main", "2222222222222222222222222222");
            return;
        }

        for (int j = 0; j < imageGroup.getChildCount(); j++) {
            View child = imageGroup.getChildAt(j);
            child.setVisibility(View.GONE);
            Target<?> previous = imageTargets.remove(child);
            if (previous != null) {
                Glide.clear(previous);
            }
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageGroup.getChildAt(i) instanceof ImageView) {
                // 获取图片展示控件
                final ImageView imageView = (ImageView) imageGroup.getChildAt(i);
                // 设置图片预览监听事件
                ImagePreviewClickListener previewListener = new ImagePreviewClickListener();
                previewListener.setImageUrls(imageUrls);
                imageView.setOnClickListener(previewListener);
                previewListener.setPosition(i);
                // Hidden until the bitmap arrives; CommentImageLoadTarget makes it visible.
                imageView.setVisibility(View.GONE);

                // into returns the target, which is stored so the next bind of this view can clear
                // it. Loading with the application context ties the request to the application's
                // lifecycle, not the fragment's.
                imageTargets.put(imageView, Glide.with(AppContextHolder.getContext())
                        .load(imageUrls.get(i))
                        .asBitmap()
                        .into(new CommentImageLoadTarget(this, imageView)));
            }
        }
    }

    /**
     * 图片点击监听器
     */
    class ImagePreviewClickListener extends DebouncedClickListener {
        /**
         * Every image in a row gets its own listener; they share the row's URL list and differ
         * only in position.
         */
        private ArrayList<String> imageUrls;
        private int position;

        public ImagePreviewClickListener() {
        }

        public void setImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        protected void handleClick(View v) {
            // Skips the preview when setImageUrls was never called or the list is empty.
            if (imageUrls == null || imageUrls.isEmpty()) {
                return;
            }

            Intent detailIntent = new Intent(ActivityUtils.getTopActivity(), ImagePreviewActivity.class);
            detailIntent.putExtra(ImagePreviewPresenter.IMAGE_LIST_KEY, imageUrls);
            detailIntent.putExtra(ImagePreviewPresenter.IMAGE_LIST_INDEX_KEY, position);
            ActivityUtils.startActivity(detailIntent);
        }
    }

    /**
     * 点赞监听器
     */
    public class PraiseClickListener extends DebouncedClickListener {
        private String praiseState;
        private int commentId;
        private String commentType;
        private int position;
        private int thumbsUpCount;
        private PraiseApi.PraiseCallback listener;

        public PraiseClickListener(String praiseState, int commentId, String commentType,
                                   int position, String thumbsUpCount, PraiseApi.PraiseCallback listener) {
            this.praiseState = praiseState;
            this.commentId = commentId;
            this.commentType = commentType;
            this.position = position;
            // Parses the count text once at bind time. It must be decimal digits, as parseComments
            // and onPraised always write, or Integer.valueOf throws NumberFormatException.
            this.thumbsUpCount = Integer.valueOf(thumbsUpCount);
            this.listener = listener;
        }

        @Override
        protected void handleClick(View v) {
            // PraiseApi receives the state from before the click; the fragment's onPraised then
            // inverts it and moves the count by one.
            PraiseApi.likePost(praiseState, commentId, commentType, position, thumbsUpCount, listener);
        }
    }
}
