package com.talroto.player.button3.collection;

import android.support.annotation.Nullable;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.model.VideoListBean;

import java.util.List;

/**
 * 视频列表ADAPTER
 *
 */

public class MineCollectionVideoAdapter extends b.e.a.g<VideoListBean.VideoList, b.e.a.b.b_2> {

    public MineCollectionVideoAdapter(int layoutResId, @Nullable List<VideoListBean.VideoList> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(b.e.a.b.b_2 helper, VideoListBean.VideoList item, int position) {
        final ViewFactory itemHolder;

        // One MineCollectionVideoHolder is created per item view and cached in its tag under the
        // view's own id, then reused on every rebind.
        if (helper.q.getTag(helper.q.getId()) == null) {
            itemHolder = new MineCollectionVideoHolder();
            itemHolder.decorateView(g(), helper.q);
            // cache ViewHolder.
            helper.q.setTag(helper.q.getId(), itemHolder);
        } else {
            itemHolder = (ViewFactory) helper.q.getTag(helper.q.getId());
        }
        itemHolder.bindView(g(), position, item);
    }
}
