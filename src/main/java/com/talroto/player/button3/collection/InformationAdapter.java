package com.talroto.player.button3.collection;

import android.support.annotation.NonNull;

import b.e.a.c_2;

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

public class InformationAdapter extends c_2<b.e.a.a.d, b.e.a.b.b_2> {

    /**
     * Item type codes. GamePageModel.classifyItems writes these onto each entry and createHolder
     * maps them back to holders, so the three places must stay in step.
     */
    public static final int ITEM_TYPE_ONE = 1000;
    public static final int ITEM_TYPE_TWO = 2000;
    public static final int ITEM_TYPE_THREE = 3000;

    public InformationAdapter(@NonNull List<b.e.a.a.d> data) {
        super(data);
        e(ITEM_TYPE_ONE, R.layout.information_item_1);
        e(ITEM_TYPE_TWO, R.layout.information_item_2);
        e(ITEM_TYPE_THREE, R.layout.information_item_3);
    }

    /**
     * Returns null for any type not listed here, and the caller then leaves that row unbound.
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
    public void a(b.e.a.b.b_2 helper, b.e.a.a.d item, int position) {
        int type = helper.g();
        final ViewFactory itemHolder;

        // One holder is built per item view and cached in the view's tag under the view's own id,
        // so a rebound view reuses it.
        if (helper.q.getTag(helper.q.getId()) == null) {
            itemHolder = createHolder(type);
            // An unknown type leaves the row unbound and untagged, so the next bind tries again.
            if (itemHolder == null) {
                return;
            }
            itemHolder.decorateView(g(), helper.q);
            // cache ViewHolder.
            helper.q.setTag(helper.q.getId(), itemHolder);
        } else {
            itemHolder = (ViewFactory) helper.q.getTag(helper.q.getId());
        }
        itemHolder.bindView(g(), position, item);
    }
}
