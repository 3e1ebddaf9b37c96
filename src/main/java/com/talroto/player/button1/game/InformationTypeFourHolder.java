/*
 * Fills and handles clicks for one feed row built from a ListBean. createView returns null, so the
 * row view must be supplied to decorateView, which binds the fields. bindView then stores the item
 * and fills the row, and a click on the row layout opens DetailWebActivity with the item's url,
 * title and need_show_title flag.
 */
package com.talroto.player.button1.game;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.base.ViewFactory;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.support.glide.ImageLoader;
import com.wanme.R;

public class InformationTypeFourHolder implements ViewFactory {

    @BindView(R.id.information_item_4_image)
    ImageView mImage;
    @BindView(R.id.information_item_4_title)
    TextView mTitle;
    @BindView(R.id.information_item_4_description)
    TextView mDescription;
    @BindView(R.id.information_item_4_look)
    TextView mLook;

    private Context context;
    private static final String TYPE_NORMAL = "1";

    private GamePageBean.DataBean.FeedsBean.ListBean item;

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public View decorateView(Context context, View v) {
        if (v == null) {
            // A null view is returned as is, without binding or keeping the context.
            return null;
        }
        this.context = context;

        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.rl_game4_item_layout)
    public void onViewClicked() {
        Intent intent = new Intent(context, DetailWebActivity.class);
        intent.putExtra("url", item.detail_url);
        intent.putExtra("need_show_title", needShowTitle());
        intent.putExtra("title", item.title);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        item = (GamePageBean.DataBean.FeedsBean.ListBean) data;
        // Empty fields are skipped, leaving whatever the view showed before.
        if (!TextUtils.isEmpty(item.cover)) {
            ImageLoader.loadImageNoAnimateDefault(context, item.cover, mImage);
        }
        if (!TextUtils.isEmpty(item.title)) {
            mTitle.setText(item.title);
        }
        if (!TextUtils.isEmpty(item.description)) {
            mDescription.setText(item.description);
        }
    }

    /**
     * 是否需要展示标题
     */
    public boolean needShowTitle() {
        // A view_type of "1" hides the web page title; any other value shows it.
        if (item.view_type.equals(TYPE_NORMAL)) {
            return false;
        } else {
            return true;
        }
    }
}
