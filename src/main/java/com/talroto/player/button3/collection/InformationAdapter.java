/*
 * Shows collected articles in three row layouts chosen by each item's itemType. It keeps one
 * ViewFactory per row view, so the views are decorated once and only rebound on later binds.
 */
package com.talroto.player.button3.collection;

import android.support.annotation.NonNull;

import lib.recycler.adapter.BaseListAdapter;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.button1.game.InformationTypeOneHolder;
import com.talroto.player.button1.game.InformationTypeThreeHolder;
import com.talroto.player.button1.game.InformationTypeTwoHolder;
import com.wanme.R;

import java.util.List;

/**
 * 新闻攻略列表多item类型ADAPTER
 *
 */

public class InformationAdapter extends BaseListAdapter<lib.recycler.adapter.entity.AdapterItem, lib.recycler.adapter.holder.ItemViewHolder> {

    /**
     * These values are what GamePageModel.classifyItems writes into itemType for show_type "1",
     * "2" and "3".
     */
    public static final int ITEM_TYPE_ONE = 1000;
    public static final int ITEM_TYPE_TWO = 2000;
    public static final int ITEM_TYPE_THREE = 3000;

    public InformationAdapter(@NonNull List<lib.recycler.adapter.entity.AdapterItem> data) {
        super(data);
        addItemType(ITEM_TYPE_ONE, R.layout.information_item_1);
        addItemType(ITEM_TYPE_TWO, R.layout.information_item_2);
        addItemType(ITEM_TYPE_THREE, R.layout.information_item_3);
    }

    /**
     * Returns null for any view type not registered in the constructor.
     */
    private ViewFactory createHolder(int viewType) {
        ViewFactory itemHolder = null;

        switch (viewType) {
            case ITEM_TYPE_ONE:
                itemHolder = new InformationTypeOneHolder();
                break;
            case ITEM_TYPE_TWO:
                itemHolder = new InformationTypeTwoHolder();
                break;
            case ITEM_TYPE_THREE:
                itemHolder = new InformationTypeThreeHolder();
                break;
            default:
                break;
        }
        return itemHolder;
    }

    @Override
    public void convert(lib.recycler.adapter.holder.ItemViewHolder helper, lib.recycler.adapter.entity.AdapterItem item, int position) {
        int type = helper.getItemViewType();
        final ViewFactory itemHolder;

        // The holder is stored as a tag keyed by the row view's own id, so a recycled row finds
        // the holder made for it earlier.
        if (helper.itemView.getTag(helper.itemView.getId()) == null) {
            itemHolder = createHolder(type);
            // An unknown type leaves the row unbound and caches nothing, so the next bind tries
            // again.
            if (itemHolder == null) {
                return;
            }
            itemHolder.decorateView(getContext(), helper.itemView);
            // cache ViewHolder.
            helper.itemView.setTag(helper.itemView.getId(), itemHolder);
        } else {
            itemHolder = (ViewFactory) helper.itemView.getTag(helper.itemView.getId());
        }
        // Binding runs on every call, with a fresh or cached holder, so reused rows show the
        // current item.
        itemHolder.bindView(getContext(), position, item);
    }
}
