package com.talroto.player.button2.chat;

import android.support.annotation.NonNull;
import android.view.View;

import b.e.a.a.d;
import b.e.a.b.b_2;
import b.e.a.c_2;

import com.talroto.player.base.ViewFactory;
import com.wanme.R;

import java.util.List;

public class ChatListAdapter extends c_2<d, b_2> {
    private ChatListPostHolder.OnPostClickListener listener;

    public ChatListAdapter(@NonNull List<d> data, ChatListPostHolder.OnPostClickListener listener) {
        super(data);
        e(ChatItemTypes.TYPE_INFORMATION, R.layout.chat_list_information);
        e(ChatItemTypes.TYPE_POST, R.layout.chat_list_post);
        this.listener = listener;
    }

    @Override
    public void a(b_2 holder, d item, int position) {
        ViewFactory factory;
        if (holder.q.getTag(holder.q.getId()) == null) {
            // 缓存ViewFactory (利用view的Tag机制, 用当前的唯一id做key, ViewHolder做Value)
            factory = createHolder(holder.g());
            if (factory == null) {
                return;
            }
            factory.decorateView(g(), holder.q);
            holder.q.setTag(holder.q.getId(), factory);
        } else {
            // 取缓存
            factory = (ViewFactory) holder.q.getTag(holder.q.getId());
        }
        factory.bindView(g(), position, item);
    }

    private ViewFactory createHolder(int type) {
        switch (type) {
            case ChatItemTypes.TYPE_INFORMATION:
                return new ChatListInformationHolder(listener);
            case ChatItemTypes.TYPE_POST:
                return new ChatListPostHolder(listener);
        }
        return null;
    }
}
