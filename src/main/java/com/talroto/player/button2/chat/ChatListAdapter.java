/*
 * Binds chat rows to two layouts by view type, keeping one ViewFactory per item view for as long
 * as the view lives, and sets up the hide control on post rows. The constructor registers the
 * layouts. convert creates or reuses the factory, binds the item, then applies the post-only
 * visibility and click handling.
 */
package com.talroto.player.button2.chat;

import android.support.annotation.NonNull;
import android.view.View;

import lib.recycler.adapter.entity.AdapterItem;
import lib.recycler.adapter.holder.ItemViewHolder;
import lib.recycler.adapter.BaseListAdapter;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.model.ChatListBean;
import com.wanme.R;

import java.util.List;

public class ChatListAdapter extends BaseListAdapter<AdapterItem, ItemViewHolder> {
    /**
     * Passed to every factory and also cast to ChatListFragment as the target of the hide click,
     * so it must be a ChatListFragment whenever post rows are shown.
     */
    private ChatListPostHolder.OnPostClickListener listener;

    public ChatListAdapter(@NonNull List<AdapterItem> data, ChatListPostHolder.OnPostClickListener listener) {
        super(data);
        addItemType(ChatItemTypes.TYPE_INFORMATION, R.layout.chat_list_information);
        addItemType(ChatItemTypes.TYPE_POST, R.layout.chat_list_post);
        this.listener = listener;
    }

    @Override
    public void convert(ItemViewHolder holder, AdapterItem item, int position) {
        ViewFactory factory;
        // decorateView runs only the first time a recycled view is seen; later binds find the
        // factory in the tag and only call bindView.
        if (holder.itemView.getTag(holder.itemView.getId()) == null) {
            // 缓存ViewFactory (利用view的Tag机制, 用当前的唯一id做key, ViewHolder做Value)
            factory = createHolder(holder.getItemViewType());
            // A view type that was not registered gets no factory, so that row is left unbound.
            if (factory == null) {
                return;
            }
            factory.decorateView(getContext(), holder.itemView);
            holder.itemView.setTag(holder.itemView.getId(), factory);
        } else {
            // 取缓存
            factory = (ViewFactory) holder.itemView.getTag(holder.itemView.getId());
        }
        factory.bindView(getContext(), position, item);
        if (item instanceof ChatListBean.ChatListPost) {
            // The user's own posts show the delete control, which hides the discussion.
            int visibility = ((ChatListBean.ChatListPost) item).canHide ? View.VISIBLE : View.GONE;
            holder.getView(R.id.v_chat_list_vertical_line).setVisibility(visibility);
            View deleteBtn = holder.getView(R.id.tv_chat_list_delete);
            deleteBtn.setVisibility(visibility);
            // A new listener is set on every bind so it carries this bind's position, not the
            // position of an earlier item the recycled view showed.
            deleteBtn.setOnClickListener(new HideClickListener((ChatListFragment) listener, position));
        }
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
