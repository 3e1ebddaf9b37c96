/*
 * Binds collected videos into the single row layout given by the caller. It creates one
 * MineCollectionVideoHolder per row view and reuses it on later binds.
 */
package com.talroto.player.button3.collection;

import android.support.annotation.Nullable;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.model.VideoListBean;

import java.util.List;

/**
 * 视频列表ADAPTER
 *
 */

public class MineCollectionVideoAdapter extends lib.recycler.adapter.BaseListAdapter<VideoListBean.VideoList, lib.recycler.adapter.holder.ItemViewHolder> {

    public MineCollectionVideoAdapter(int layoutResId, @Nullable List<VideoListBean.VideoList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(lib.recycler.adapter.holder.ItemViewHolder helper, VideoListBean.VideoList item, int position) {
        final ViewFactory itemHolder;

        // With no tag stored under the row's id the row view is new, so its holder decorates it
        // once and is cached for reuse.
        if (helper.itemView.getTag(helper.itemView.getId()) == null) {
            itemHolder = new MineCollectionVideoHolder();
            itemHolder.decorateView(getContext(), helper.itemView);
            // cache ViewHolder.
            helper.itemView.setTag(helper.itemView.getId(), itemHolder);
        } else {
            itemHolder = (ViewFactory) helper.itemView.getTag(helper.itemView.getId());
        }
        // Runs on every bind, so a reused row shows the current video.
        itemHolder.bindView(getContext(), position, item);
    }
}
