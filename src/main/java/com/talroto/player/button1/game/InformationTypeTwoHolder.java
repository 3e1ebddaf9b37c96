/*
 * Fills and handles one feed row without images, in the same way as the three-image row.
 * decorateView keeps the context and binds the views once. bindView writes the title, tag and
 * counts from a feed item. A tap opens the item's detail URL in the web screen, using the item
 * from the last bindView, so these calls must come in that order.
 */
package com.talroto.player.button1.game;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.base.ViewFactory;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

public class InformationTypeTwoHolder implements ViewFactory {

    private Context context;
    /**
     * A view_type of "1" hides the detail screen's title bar; any other value shows it.
     */
    private static final String DEFAULT_VIEW_TYPE = "1";

    @BindView(R.id.information_item_2_parent)
    RelativeLayout mParent;
    @BindView(R.id.information_item_2_title)
    TextView mTitle;
    @BindView(R.id.information_item_2_tag)
    TextView mTag;
    @BindView(R.id.information_item_2_comment)
    TextView mComment;
    @BindView(R.id.information_item_2_browser)
    TextView mBrowser;


    private GamePageBean.DataBean.FeedsBean.ListBean item;

    @Override
    public View createView(Context context) {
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

        if (!TextUtils.isEmpty(item.title)) {
            mTitle.setText(item.title);
        }

        // Shows the tag name when show_tags_type is "tags", and otherwise the keyword name.
        if (item.show_tags_type.equals(GameAdapter.TAGS_TYPE)) {
            mTag.setText("#" + item.tags_name);
        } else {
            mTag.setText("#" + item.keyword_name);
        }

        // An empty formatted count leaves the label unchanged.
        String viewNumStr = AppUtils.formatCount(item.view_num);
        if (!TextUtils.isEmpty(viewNumStr)) {
            mBrowser.setText("浏览 " + viewNumStr);
        }

        String commentNumStr = AppUtils.formatCount(item.comment_num);
        if (!TextUtils.isEmpty(commentNumStr)) {
            mComment.setText("评论 " + commentNumStr);
        }
    }


    @OnClick({R.id.information_item_2_parent})
    public void onClick() {

        final Intent intent = new Intent(context, DetailWebActivity.class);
        intent.putExtra("url", item.detail_url);
        intent.putExtra("need_show_title", needShowTitle());
        intent.putExtra("title", item.title);
        ActivityUtils.startActivity(intent);

    }


    /**
     * Compares item.view_type against the default, so it needs a bound item with a non-null
     * view_type.
     */
    public boolean needShowTitle() {
        return !item.view_type.equals(DEFAULT_VIEW_TYPE);
    }
}
