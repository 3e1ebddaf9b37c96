package com.talroto.player.button3.create;

import android.support.annotation.NonNull;

import b.e.a.c_2;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.button2.chat.ChatListPostHolder;
import com.wanme.R;

import java.util.List;

/**
 * 帖子列表ADAPTER
 *
 */

public class MineCreateAdapter extends c_2<b.e.a.a.d, b.e.a.b.b_2> {

    private ChatListPostHolder.OnPostClickListener listener;

    public MineCreateAdapter(@NonNull List<b.e.a.a.d> data, ChatListPostHolder.OnPostClickListener listener) {
        super(data);
        // 999 is the only view type, and createHolder must match on the same value.
        e(999, R.layout.chat_list_post);
        this.listener = listener;
    }

    private ViewFactory createHolder(int viewType) {
        ViewFactory itemHolder = null;

        switch (viewType) {
            // Any type other than 999 yields null, and the row is then left unbound.
            case 999:
                itemHolder = new ChatListPostHolder(listener);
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

        // The holder is built once per item view and cached in its tag under the view's own id.
        // Later binds reuse it and only call bindView.
        if (helper.q.getTag(helper.q.getId()) == null) {
            itemHolder = createHolder(type);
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
