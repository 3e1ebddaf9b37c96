/*
 * Binds one chat post row: avatar, author, tag, date, title, emoji-parsed content, an image strip,
 * and read, praise and comment counts. decorateView must run before bindView, to attach the
 * ButterKnife views and to store the context used for image loading and intents. renderImages
 * rebuilds the image strip on every bind; it sizes the images with applyImageLayout, and each
 * image opens a preview at its own index. Row taps go through PostClickListener, with the
 * position, to the shared OnPostClickListener.
 */
package com.talroto.player.button2.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.DensityUtils;
import com.talroto.player.base.ViewFactory;
import com.talroto.player.button2.editpost.emotion.EmojiRepository;
import com.talroto.player.common.activity.ImagePreviewActivity;
import com.talroto.player.common.activity.ImagePreviewPresenter;
import com.talroto.player.model.ChatListBean;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

import java.util.ArrayList;

public class ChatListPostHolder implements ViewFactory {
    @BindView(R.id.riv_chat_list_head_icon)
    RoundImageView mRivChatListHeadIcon;
    @BindView(R.id.rl_item)
    RelativeLayout mRlItem;
    @BindView(R.id.tv_chat_list_name)
    TextView mTvChatListName;
    @BindView(R.id.tv_chat_list_game)
    TextView mTvChatListGame;
    @BindView(R.id.v_chat_list_vertical_line)
    View verticalLine;
    @BindView(R.id.tv_chat_list_delete)
    TextView deleteBtn;
    @BindView(R.id.tv_chat_list_date)
    TextView mTvChatListDate;

    @BindView(R.id.tv_chat_list_title)
    TextView mTvChatListTitle;
    @BindView(R.id.tv_chat_list_content)
    TextView mTvChatListContent;
    @BindView(R.id.ll_chat_list_center)
    LinearLayout mLlChatListCenter;
    @BindView(R.id.tv_chat_list_read_count)
    TextView mTvChatListReadCount;
    @BindView(R.id.tv_chat_list_comment_btn)
    TextView mTvChatListCommentBtn;
    @BindView(R.id.tv_chat_list_praise_btn)
    TextView mTvChatListPraiseBtn;

    /**
     * ChatListFragment implements this interface. ChatListInformationHolder takes the same type,
     * so both row kinds report taps the same way.
     */
    OnPostClickListener listener;
    private Context context;

    /**
     * The position is the adapter position, which the implementer uses to index its current item
     * list.
     */
    public interface OnPostClickListener {
        void onItemClick(int position);
    }

    public ChatListPostHolder(OnPostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        // This holder never inflates a view itself; a row only becomes usable through
        // decorateView.
        return null;
    }

    @Override
    public View decorateView(Context context, View source) {
        if (source == null) {
            return null;
        }
        this.context = context;
        ButterKnife.bind(this, source);
        return source;
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        // Text fields are written only when their value is non-empty. Content instead toggles its
        // visibility, and the avatar falls back to default_yuan.
        if (data != null) {
            if (data instanceof ChatListBean.ChatListPost) {
                ChatListBean.ChatListPost chatListPost = (ChatListBean.ChatListPost) data;
                LogUtils.log("fza", "  ChatListBean.ChatListPost  + " + chatListPost.images);
                if (!TextUtils.isEmpty(chatListPost.icon)) {
                    ImageLoader.loadImageNoAnimateDefault(this.context, chatListPost.icon, mRivChatListHeadIcon);
                } else {
                    mRivChatListHeadIcon.setImageResource(R.drawable.default_yuan);
                }
                if (!TextUtils.isEmpty(chatListPost.name)) {
                    mTvChatListName.setText(chatListPost.name);
                }
                if (!TextUtils.isEmpty(chatListPost.date)) {
                    mTvChatListDate.setText(chatListPost.date);
                }
                if (!TextUtils.isEmpty(chatListPost.tag)) {
                    mTvChatListGame.setText(chatListPost.tag);
                }
                if (!TextUtils.isEmpty(chatListPost.title)) {
                    mTvChatListTitle.setText(chatListPost.title);
                }
                if (!TextUtils.isEmpty(chatListPost.content)) {
                    mTvChatListContent.setVisibility(View.VISIBLE);
                    mTvChatListContent.setText(EmojiRepository.parseEmotion(0, context, chatListPost.content));
                } else {
                    mTvChatListContent.setVisibility(View.GONE);
                }
                renderImages(chatListPost.images);
                if (!TextUtils.isEmpty(chatListPost.readCount)) {
                    mTvChatListReadCount.setText(String.format("%s浏览", AppUtils.formatCount(chatListPost.readCount)));
                }
                if (!TextUtils.isEmpty(chatListPost.praiseCount)) {
                    mTvChatListPraiseBtn.setText(AppUtils.formatCount(chatListPost.praiseCount));
                }
                if (!TextUtils.isEmpty(chatListPost.commentCount)) {
                    // commentCount must parse as an int, or Integer.parseInt throws
                    // NumberFormatException. The button shows one less than the count, so "5"
                    // reads 4, while a count of 0 leaves the button text unchanged.
                    int commentNum = Integer.parseInt(chatListPost.commentCount);
                    if (commentNum > 0) {
                        mTvChatListCommentBtn.setText(commentNum - 1 + "");
                    }
                }

            }
            // Attached for any non-null data, post or not, carrying the bind position.
            mRlItem.setOnClickListener(new PostClickListener(this, position));
        }
    }

    private void renderImages(ArrayList<String> images) {
        // Image views from an earlier bind are removed first, so a reused row does not pile up
        // images.
        if (mLlChatListCenter.getChildCount() != 0) {
            mLlChatListCenter.removeAllViews();
        }
        boolean isOneImage = false;
        if (images != null && !images.isEmpty()) {
            // A single image uses loadImageNoAnimate with default_icon_7 as placeholder, and two
            // or more use loadImageNoAnimateDefault.
            if (images.size() == 1) {
                isOneImage = true;
            }
            for (int i = 0; i < images.size(); i++) {
                mLlChatListCenter.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(context);
                applyImageLayout(imageView, images.size(), i);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (isOneImage) {
                    ImageLoader.loadImageNoAnimate(context, images.get(i), imageView, R.drawable.default_icon_7);
                } else {
                    ImageLoader.loadImageNoAnimateDefault(context, images.get(i), imageView);
                }
                // Each listener gets the full list and its own index, so the preview opens at the
                // tapped image.
                imageView.setOnClickListener(new ImageClickListener(images, i));
                mLlChatListCenter.addView(imageView);
            }
        } else {
            mLlChatListCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes images by their count. One image fills the width at 189dp tall. Two share the width by
     * weight 1 at 164dp, each with 4dp on its inner side, which gives 8dp between them. Three
     * share it at 107dp, and only the middle one gets 3dp on each side. For any other count,
     * layoutParams stays null and is passed to setLayoutParams as null.
     */
    private void applyImageLayout(ImageView imageView, int childCount, int index) {
        LinearLayout.LayoutParams layoutParams = null;
        switch (childCount) {
            case 1:
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(189.0F));
                break;
            case 2:
                layoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(164.0F), 1);
                if (index == 0) {
                    layoutParams.setMargins(0, 0, DensityUtils.dp2px(4.0F), 0);
                } else {
                    layoutParams.setMargins(DensityUtils.dp2px(4.0F), 0, 0, 0);
                }
                break;
            case 3:
                layoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(107.0F), 1);
                if (index == 1) {
                    layoutParams.setMargins(DensityUtils.dp2px(3.0F), 0, DensityUtils.dp2px(3.0F), 0);
                }
                break;
        }
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Debounced tap on one image that opens ImagePreviewActivity with the whole list and this
     * index, using the holder's context set in decorateView.
     */
    class ImageClickListener extends DebouncedClickListener {

        private ArrayList<String> images;
        private int position;

        public ImageClickListener(ArrayList<String> images, int position) {
            this.images = images;
            this.position = position;
        }

        @Override
        protected void handleClick(View view) {
            // A null or empty list opens nothing.
            if (images != null && !images.isEmpty()) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_KEY, images);
                intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_INDEX_KEY, position);
                ActivityUtils.startActivity(intent);
            }
        }
    }
}
