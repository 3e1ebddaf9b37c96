package com.talroto.player.button1.game;

import android.support.annotation.NonNull;
import android.view.View;

import b.e.a.c_2;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.util.LogUtils;
import com.wanme.R;

import java.util.List;

/**
 * 游戏界面的列表适配器
 */
public class GameAdapter extends c_2<b.e.a.a.d, b.e.a.b.b_2> {

    /**
     * View-type keys. Each is registered with a layout in the constructor and mapped to a holder
     * in createHolder, so the two lists must stay in step.
     */
    public static final int TYPE_ONE = 100;
    public static final int TYPE_TWO = 200;
    public static final int TYPE_THREE = 300;
    public static final int TYPE_FOUR = 400;

    /**
     * A show_tags_type value that makes holders show tags_name instead of keyword_name.
     */
    public static final String TAGS_TYPE = "tags";

    public GameAdapter(@NonNull List<b.e.a.a.d> data) {
        super(data);
        e(TYPE_ONE, R.layout.information_item_1);
        e(TYPE_TWO, R.layout.information_item_2);
        e(TYPE_THREE, R.layout.information_item_3);
        e(TYPE_FOUR, R.layout.information_item_4);
    }

    /**
     * An unknown type returns null, and that row is left unbound.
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
    public void a(b.e.a.b.b_2 helper, b.e.a.a.d item, int position) {
        // 设置 ViewHolder
        final int type = helper.g();
        final View holderView = helper.q;
        final ViewFactory holder;
        // The holder is cached on the row view under its own id, so it is created and bound once
        // per view and reused on recycle. setTag(int, Object) throws unless the id is an app
        // resource id, so every row layout's root needs an android:id.
        if (holderView.getTag(holderView.getId()) == null) {
            holder = createHolder(type);
            if (holder == null) {
                return;
            }
            holder.decorateView(g(), helper.q);
            holderView.setTag(holderView.getId(), holder);
        } else {
            holder = (ViewFactory) holderView.getTag(holderView.getId());
        }
        holder.bindView(g(), position, item);
        LogUtils.debug("GameAdapter", "onBind");
    }
}
