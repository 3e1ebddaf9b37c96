/*
 * Binds each comment record into the my_comment_list_item row: avatar, name, time, praise count
 * and icon, optional text, an image strip, an optional thumbnail and the quoted original text.
 * Praise taps go to a PraiseRequest carrying the row's adapter position and the callback the
 * fragment passed in; tapping the row opens the detail page through OpenDetailClickListener. The
 * image strip reuses the ImageView children already inside the row's LinearLayout. addImages
 * cancels the Glide loads recorded in imageTargets, starts a BitmapScaleTarget load per URL and
 * blanks surplus children. Tapping a strip image opens the whole URL list in the preview screen at
 * that image's index.
 */
package com.talroto.player.button3.mycomment.comment_article;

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
import com.talroto.player.model.GamePageBean;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.social.PraiseApi;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

import lib.recycler.adapter.BaseListAdapter;
import lib.recycler.adapter.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CommentAdapter extends BaseListAdapter<GamePageBean.DataBean.FeedsBean.ListBean, ItemViewHolder> {

    /**
     * Supplied by the fragment and handed to every PraiseRequest, so praise results come back to
     * the fragment.
     */
    private PraiseApi.PraiseCallback praiseCallback;
    /**
     * Set by convert to the strip of the row being bound, immediately before addImages reads it.
     */
    private LinearLayout imagesGroup;
    /**
     * Holds the Glide target last started into each strip ImageView, so that a later bind can
     * clear that load before reusing the view. Weak keys let discarded views drop out of the map.
     */
    private final Map<ImageView, Target<?>> imageTargets = new WeakHashMap<>();

    public CommentAdapter(List<GamePageBean.DataBean.FeedsBean.ListBean> data, PraiseApi.PraiseCallback praiseCallback) {
        super(R.layout.my_comment_list_item, data);

        this.praiseCallback = praiseCallback;
    }

    @Override
    public void convert(ItemViewHolder helper, GamePageBean.DataBean.FeedsBean.ListBean item, int position) {
        RoundImageView headIcon = (RoundImageView) helper.getView(R.id.riv_comment_list_item_head_icon);
        ImageLoader.loadImage(getContext(), item.avatar, headIcon);//显示头像

        ((TextView) helper.getView(R.id.tv_comment_list_item_name)).setText(item.user_name);//显示用户昵称
        ((TextView) helper.getView(R.id.tv_comment_list_item_time)).setText(item.ctime);//显示评论发表时间

        TextView praiseText = (TextView) helper.getView(R.id.tv_comment_list_item_praise);//点赞数量
        praiseText.setText(AppUtils.formatNumber(item.thumbs_up));
        // is_thums_up equal to "1" selects color c_323232 and the is_praise icon; any other value
        // selects c_a8a8a8 and un_praise.
        praiseText.setTextColor(AppUtils.getColor(item.is_thums_up.equals("1")
                ? R.color.c_323232
                : R.color.c_a8a8a8));

        ImageView praiseImage = (ImageView) helper.getView(R.id.iv_comment_list_praise_image);
        praiseImage.setImageResource(item.is_thums_up.equals("1") ? R.drawable.is_praise : R.drawable.un_praise);
        // A new listener is built on every bind, so it always carries this item's praise state and
        // count and the holder's current adapter position. The fragment's onPraised uses that
        // position to index its list.
        praiseImage.setOnClickListener(new PraiseRequest(item.comment_id,
                item.is_thums_up,
                helper.getAdapterPosition(),
                item.thumbs_up,
                praiseCallback));

        TextView contentText = (TextView) helper.getView(R.id.tv_comment_list_item_content);
        //显示评论/回复文本内容
        if (!TextUtils.isEmpty(item.content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(item.content);
        } else {
            contentText.setVisibility(View.GONE);
        }

        // The strip is either filled from item.img or hidden whole; addImages is never reached
        // with an empty list from here.
        imagesGroup = (LinearLayout) helper.getView(R.id.ll_comment_list_images_group);
        //设置评论图片
        if (item.img != null && !item.img.isEmpty()) {
            imagesGroup.setVisibility(View.VISIBLE);
            addImages(item.img);
        } else {
            imagesGroup.setVisibility(View.GONE);
        }

        ImageView image = (ImageView) helper.getView(R.id.iv_comment_list_item_image);
        // The single thumbnail shows only when show_type is "1" and thumb_img holds at least one
        // URL, and only the first URL is loaded.
        if (item.show_type.equals("1")) {
            image.setVisibility(View.VISIBLE);
            if (item.thumb_img != null && !item.thumb_img.isEmpty()) {
                ImageLoader.loadImage(getContext(), item.thumb_img.get(0), image);
            } else {
                image.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_comment_list_item_original_content))
                .setText("原文 : " + EmojiRepository.parseEmotion(0, getContext(), item.description));

        //视频标识
        helper.getView(R.id.iv_comment_list_is_video_tag).setVisibility(View.GONE);

        // A fresh listener per bind ties the tap to this item, so a recycled row opens the item it
        // now shows.
        helper.itemView.setOnClickListener(new OpenDetailClickListener(this, item));

    }

    /**
     * 设置图片
     *
     * @param thumImg 图片集合
     */
    private void addImages(ArrayList<String> thumImg) {

        // A null or empty list leaves the strip untouched.
        if (thumImg != null && !thumImg.isEmpty()) {
            // Cancels every load recorded for any child before the children are reused. Without
            // this, a slow load started for the row's previous item could land in a view that now
            // belongs to another comment.
            for (int j = 0; j < imagesGroup.getChildCount(); j++) {
                Target<?> previous = imageTargets.remove(imagesGroup.getChildAt(j));
                if (previous != null) {
                    Glide.clear(previous);
                }
            }
            // URLs are matched to children by index. getChildAt past the child count returns null,
            // which fails instanceof, so extra URLs beyond the ImageView children are skipped.
            for (int i = 0; i < thumImg.size(); i++) {
                if (imagesGroup.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) imagesGroup.getChildAt(i);

                    // Each image gets its own listener holding the full URL list and its own
                    // index, so the preview opens at the tapped image.
                    ImagePreviewClickListener imageClickListener = new ImagePreviewClickListener();
                    imageClickListener.setImageList(thumImg);
                    imageView.setOnClickListener(imageClickListener);
                    imageClickListener.setPosition(i);

                    // Hidden until BitmapScaleTarget has sized it and made it visible, so the
                    // view's previous bitmap and size are not shown meanwhile.
                    imageView.setVisibility(View.GONE);

                    // into() returns the target, and storing it lets the next bind clear this
                    // load.
                    imageTargets.put(imageView, Glide.with(AppContextHolder.getContext())
                            .load(thumImg.get(i))//加载图片的url
                            .asBitmap()
                            .into(new BitmapScaleTarget(this, imageView)));
                }
            }
            // Children past the URL count lose their listener and drawable and are hidden. For
            // example, with 2 URLs and 3 children, child index 2 is cleared here; its pending load
            // was already cancelled by the first loop.
            for (int i = thumImg.size(); i < imagesGroup.getChildCount(); i++) {
                if (imagesGroup.getChildAt(i) instanceof ImageView) {
                    ImageView extraView = (ImageView) imagesGroup.getChildAt(i);
                    extraView.setOnClickListener(null);
                    extraView.setImageDrawable(null);
                    extraView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 帖子图片预览
     */
    class ImagePreviewClickListener extends DebouncedClickListener {
        /**
         * The full URL list of the comment, sent as the preview's image list extra.
         */
        private ArrayList<String> imageList;
        /**
         * Index of this image within imageList, sent as the preview's starting index.
         */
        private int position;

        public ImagePreviewClickListener() {
        }

        public void setImageList(ArrayList<String> imageList) {
            this.imageList = imageList;
        }

        /**
         * 图片ImageView在帖子中的位置
         */
        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Called by the DebouncedClickListener base on a tap.
         */
        @Override
        protected void handleClick(View v) {
            // With no list set, the tap does nothing.
            if (imageList == null || imageList.isEmpty()) {
                return;
            }

            // The preview activity receives the list and index under ImagePreviewPresenter's keys.
            Intent intent = new Intent(ActivityUtils.getTopActivity(), ImagePreviewActivity.class);
            intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_KEY, imageList);
            intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_INDEX_KEY, position);
            ActivityUtils.startActivity(intent);
        }
    }
}
