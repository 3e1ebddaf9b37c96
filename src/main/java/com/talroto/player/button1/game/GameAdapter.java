/*
 * Feeds the game page's list by mapping four item view types to their layouts and to holder
 * objects that fill each row. convert looks for a holder cached on the row's view tag, creating
 * and attaching one on first use, then hands it the position and item to bind. A holder is
 * therefore created once per row view and reused whenever that view is bound again. An unknown
 * type yields no holder, and that row is left unbound.
 */
package com.talroto.player.button1.game;

import android.support.annotation.NonNull;
import android.view.View;

import lib.recycler.adapter.BaseListAdapter;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

import java.util.List;

/**
 * 游戏界面的列表适配器
 */
public class GameAdapter extends BaseListAdapter<lib.recycler.adapter.entity.AdapterItem, lib.recycler.adapter.holder.ItemViewHolder> {

    public static final int TYPE_ONE = 100;
    public static final int TYPE_TWO = 200;
    public static final int TYPE_THREE = 300;
    public static final int TYPE_FOUR = 400;

    public static final String TAGS_TYPE = "tags";

    public GameAdapter(@NonNull List<lib.recycler.adapter.entity.AdapterItem> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.information_item_1);
        addItemType(TYPE_TWO, R.layout.information_item_2);
        addItemType(TYPE_THREE, R.layout.information_item_3);
        addItemType(TYPE_FOUR, R.layout.information_item_4);
    }

    /**
     * Returns null for any type other than the four constants, which convert treats as a signal to
     * skip the row.
     */
    private ViewFactory createHolder(int type) {
        switch (type) {
            case TYPE_ONE:
                return new InformationTypeOneHolder();
            case TYPE_TWO:
                return new InformationTypeTwoHolder();
            case TYPE_THREE:
                return new InformationTypeThreeHolder();
            case TYPE_FOUR:
                return new InformationTypeFourHolder();
            default:
                return null;
        }
    }

    @Override
    public void convert(lib.recycler.adapter.holder.ItemViewHolder helper, lib.recycler.adapter.entity.AdapterItem item, int position) {
        // 设置 ViewHolder
        final int type = helper.getItemViewType();
        final View holderView = helper.itemView;
        final ViewFactory holder;
        // The tag is keyed by the view's own id, so each row view keeps one holder. decorateView
        // binds the holder's fields to the view only on that first pass, and later binds reuse it.
        if (holderView.getTag(holderView.getId()) == null) {
            holder = createHolder(type);
            if (holder == null) {
                return;
            }
            holder.decorateView(getContext(), helper.itemView);
            holderView.setTag(holderView.getId(), holder);
        } else {
            holder = (ViewFactory) holderView.getTag(holderView.getId());
        }
        holder.bindView(getContext(), position, item);
        LogUtils.log("GameAdapter", "onBind");
    }
}
