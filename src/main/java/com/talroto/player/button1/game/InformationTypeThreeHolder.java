/*
 * Fills and handles one three-image feed row of the game page. decorateView keeps the context and
 * binds the row's views through ButterKnife once. bindView then copies a feed item into those
 * views. A tap on the row opens the item's detail URL in the web screen, using the item stored by
 * the last bindView. decorateView must therefore run before bindView, and bindView before any
 * click.
 */
package com.talroto.player.button1.game;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.base.ViewFactory;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

public class InformationTypeThreeHolder implements ViewFactory {

    private Context context;
    /**
     * A view_type equal to this value hides the detail screen's title bar; any other value shows
     * it.
     */
    private static final String DEFAULT_VIEW_TYPE = "1";

    @BindView(R.id.information_item_3_parent)
    LinearLayout mParent;
    @BindView(R.id.information_item_3_title)
    TextView mTitle;
    @BindView(R.id.information_item_3_image_1)
    ImageView mImage1;
    @BindView(R.id.information_item_3_image_2)
    ImageView mImage2;
    @BindView(R.id.information_item_3_image_3)
    ImageView mImage3;
    @BindView(R.id.information_item_3_tag)
    TextView mTag;
    @BindView(R.id.information_item_3_comment)
    TextView mComment;
    @BindView(R.id.information_item_3_browser)
    TextView mBrowser;


    /**
     * Set by each bindView and read by onClick, so a click acts on the item most recently bound to
     * this row.
     */
    private GamePageBean.DataBean.FeedsBean.ListBean item;

    @Override
    public View createView(Context context) {
        // Returns null because the row view comes from the adapter's layout, and this holder only
        // decorates it.
        return null;
    }

    @Override
    public View decorateView(Context context, View view) {
        if (view == null) {
            return null;
        }
        this.context = context;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindView(Context context, int position, Object object) {
        item = (GamePageBean.DataBean.FeedsBean.ListBean) object;

        // The title and count labels are written only when a value exists; otherwise they keep
        // whatever text the view already had.
        if (!TextUtils.isEmpty(item.title)) {
            mTitle.setText(item.title);
        }

        // Images load only when there are exactly three thumbnails. Any other count leaves all
        // three image views unchanged.
        if (item.thumb_img.size() == 3) {
            ImageLoader.loadImageNoAnimateDefault(context, item.thumb_img.get(0), mImage1);
            ImageLoader.loadImageNoAnimateDefault(context, item.thumb_img.get(1), mImage2);
            ImageLoader.loadImageNoAnimateDefault(context, item.thumb_img.get(2), mImage3);
        }

        // When show_tags_type equals "tags", the tag name is shown; otherwise the keyword name is
        // shown. Both get a # prefix.
        if (item.show_tags_type.equals(GameAdapter.TAGS_TYPE)) {
            mTag.setText("#" + item.tags_name);
        } else {
            mTag.setText("#" + item.keyword_name);
        }

        String viewNumStr = AppUtils.formatCount(item.view_num);
        if (!TextUtils.isEmpty(viewNumStr)) {
            mBrowser.setText("浏览 " + viewNumStr);
        }

        String commentNumStr = AppUtils.formatCount(item.comment_num);
        if (!TextUtils.isEmpty(commentNumStr)) {
            mComment.setText("评论 " + commentNumStr);
        }
    }

    @OnClick({R.id.information_item_3_parent})
    public void onClick() {

        final Intent intent = new Intent(context, DetailWebActivity.class);
        intent.putExtra("url", item.detail_url);
        intent.putExtra("need_show_title", needShowTitle());
        intent.putExtra("title", item.title);
        ActivityUtils.startActivity(intent);


    }

    public boolean needShowTitle() {
        return !item.view_type.equals(DEFAULT_VIEW_TYPE);
    }
}
