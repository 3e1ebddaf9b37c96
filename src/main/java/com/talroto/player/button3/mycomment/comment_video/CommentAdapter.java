/*
 * Binds each VideoList entry of the user's comments to a my_comment_list_item row. The row shows
 * the avatar, name, time, praise count and icon, the text, an optional group of attached images,
 * and the cover and description of the commented item. Attached images load through Glide into
 * CommentImageTarget, which sizes and shows each ImageView once its bitmap arrives. The praise
 * icon gets a PraiseRequest carrying the PraiseApi.PraiseCallback given to the constructor, and a
 * row tap opens the item's detail page.
 */
package com.talroto.player.button3.mycomment.comment_video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.talroto.player.button2.editpost.emotion.EmojiRepository;
import com.talroto.player.button3.mycomment.PraiseRequest;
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

public class CommentAdapter extends lib.recycler.adapter.BaseListAdapter<VideoListBean.VideoList, lib.recycler.adapter.holder.ItemViewHolder> {

    /**
     * Reassigned on every convert to the row being bound and then read by loadImages, so
     * loadImages acts only on the row set by the convert call that invoked it.
     */
    private LinearLayout imagesGroup;
    private PraiseApi.PraiseCallback listener;
    /**
     * Maps each attached-image ImageView to the Glide target of its latest load; weak keys let
     * dropped views be collected without removal here.
     */
    private final Map<ImageView, Target<?>> imageTargets = new WeakHashMap<>();

    /**
     * data is the list shown; MyCommentVideoFragment passes its own videoItems and edits that list
     * in place before notifying.
     */
    public CommentAdapter(List<VideoListBean.VideoList> data, PraiseApi.PraiseCallback listener) {
        super(R.layout.my_comment_list_item, data);
        this.listener = listener;
    }

    // Binds one comment item to its row.
    @Override
    public void convert(lib.recycler.adapter.holder.ItemViewHolder helper, VideoListBean.VideoList item, int position) {
        //头像
        RoundImageView mHeadImage = (RoundImageView) helper.getView(R.id.riv_comment_list_item_head_icon);
        ImageLoader.loadImageNoAnimateDefault(getContext(), item.avatar,mHeadImage);
        //名字
        TextView mName = (TextView) helper.getView(R.id.tv_comment_list_item_name);
        mName.setText(item.user_name);
        //时间
        TextView mTime = (TextView) helper.getView(R.id.tv_comment_list_item_time);
        mTime.setText(item.ctime);
        //点赞数量
        TextView mPraiseCount = (TextView) helper.getView(R.id.tv_comment_list_item_praise);
        mPraiseCount.setText(AppUtils.formatNumber(item.thumbs_up));
        // is_thums_up "1" picks the darker colour here and the filled icon below; any other value
        // picks the grey ones. The field must be non-null for equals.
        mPraiseCount.setTextColor(AppUtils.getColor(item.is_thums_up.equals("1")?R.color.c_323232:R.color.c_a8a8a8));
        //点赞图标
        ImageView mPraiseImage = (ImageView)helper.getView(R.id.iv_comment_list_praise_image);
        mPraiseImage.setImageResource(item.is_thums_up.equals("1")?R.drawable.is_praise:R.drawable.un_praise);
        // A fresh listener per bind carries this item's id, praise state, count and adapter
        // position, so the callback can update the matching entry.
        mPraiseImage.setOnClickListener(new PraiseRequest(String.valueOf(item.comment_id), item.is_thums_up, helper.getAdapterPosition(), item.thumbs_up, listener));
        //文字内容
        TextView mContent = (TextView) helper.getView(R.id.tv_comment_list_item_content);
        if (!TextUtils.isEmpty(item.content)) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(item.content);
        } else {
            mContent.setVisibility(View.GONE);
        }

        //图组
        imagesGroup = (LinearLayout) helper.getView(R.id.ll_comment_list_images_group);
        if (null != item.img && !item.img.isEmpty()) {
            imagesGroup.setVisibility(View.VISIBLE);
            loadImages(item.img);
        } else {
            imagesGroup.setVisibility(View.GONE);
        }
        //标题图
        ImageView mItemImage = (ImageView) helper.getView(R.id.iv_comment_list_item_image);
        ImageLoader.loadImageNoAnimateDefault(getContext(), item.cover, mItemImage);
        //原文
        TextView mItemContent = (TextView) helper.getView(R.id.tv_comment_list_item_original_content);
        // description is passed through EmojiRepository.parseEmotion and shown after a fixed
        // label.
        mItemContent.setText("原文 : " + EmojiRepository.parseEmotion(0, getContext(), item.description));
        helper.getView(R.id.iv_comment_list_is_video_tag).setVisibility(View.VISIBLE);
        helper.itemView.setOnClickListener(new DetailWebClickListener(this, item));
    }

    /**
     * Resets and refills imagesGroup. Every child is hidden and its pending load cleared, then
     * child i gets URL i. Only ImageView children are used; with more URLs than children,
     * getChildAt returns null, instanceof fails and the extra URLs are skipped. Each view stays
     * hidden until CommentImageTarget shows it.
     */
    private void loadImages(ArrayList<String> img) {
        if(img != null && !img.isEmpty()){
            for (int j = 0; j < imagesGroup.getChildCount(); j++) {
                View child = imagesGroup.getChildAt(j);
                child.setVisibility(View.GONE);
                // Clearing the earlier target stops a late bitmap for a previous item from landing
                // in this reused view.
                Target<?> previous = imageTargets.remove(child);
                if (previous != null) {
                    Glide.clear(previous);
                }
            }
            for(int i = 0; i < img.size(); i++){
                if(imagesGroup.getChildAt(i) instanceof ImageView){
                    ImageView imageView = (ImageView) imagesGroup.getChildAt(i);
                    // Each image gets its own listener holding the full URL list and its own
                    // index, so the preview opens on the tapped image.
                    ImagePreviewClickListener previewClickListener = new ImagePreviewClickListener();
                    previewClickListener.setImageUrls(img);
                    imageView.setOnClickListener(previewClickListener);
                    previewClickListener.setPosition(i);
                    imageView.setVisibility(View.GONE);
                    imageTargets.put(imageView, Glide.with(AppContextHolder.getContext()).load(img.get(i)).asBitmap().into(new CommentImageTarget(this, imageView)));
                }
            }
        }
    }

    /**
     * Debounced tap that opens ImagePreviewActivity with the comment's image URLs and the tapped
     * index; setImageUrls and setPosition must run before a click.
     */
    class ImagePreviewClickListener extends DebouncedClickListener {
        private ArrayList<String> imageUrls;
        private int position;

        public ImagePreviewClickListener() {}

        public void setImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        protected void handleClick(View v) {
            // A null or empty list makes the tap do nothing.
            if (imageUrls != null && !imageUrls.isEmpty()) {
                Intent intent = new Intent(ActivityUtils.getTopActivity(), ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_KEY, imageUrls);
                intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_INDEX_KEY, position);
                ActivityUtils.startActivity(intent);
            }
        }
    }
}
