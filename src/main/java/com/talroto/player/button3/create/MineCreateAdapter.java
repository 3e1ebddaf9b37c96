/*
 * Lists the user's own posts with one row type, the chat post layout. Each row is bound through a
 * cached ChatListPostHolder and then shows a delete button that reports the row position.
 */
package com.talroto.player.button3.create;

import android.support.annotation.NonNull;
import android.view.View;

import lib.recycler.adapter.BaseListAdapter;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.button2.chat.ChatListPostHolder;
import com.wanme.R;

import java.util.List;

/**
 * 帖子列表ADAPTER
 *
 */

public class MineCreateAdapter extends BaseListAdapter<lib.recycler.adapter.entity.AdapterItem, lib.recycler.adapter.holder.ItemViewHolder> {

    private ChatListPostHolder.OnPostClickListener listener;

    public MineCreateAdapter(@NonNull List<lib.recycler.adapter.entity.AdapterItem> data, ChatListPostHolder.OnPostClickListener listener) {
        super(data);
        // Only view type 999 is registered here, and it is the only type createHolder builds.
        addItemType(999, R.layout.chat_list_post);
        this.listener = listener;
    }

    private ViewFactory createHolder(int viewType) {
        ViewFactory itemHolder = null;

        switch (viewType) {
            case 999:
                itemHolder = new ChatListPostHolder(listener);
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

        // A holder is cached in the row view's tag under the view's id, so recycled rows skip
        // creation and decoration.
        if (helper.itemView.getTag(helper.itemView.getId()) == null) {
            itemHolder = createHolder(type);
            // An unregistered type returns before binding or wiring the delete button.
            if (itemHolder == null) {
                return;
            }
            itemHolder.decorateView(getContext(), helper.itemView);
            // cache ViewHolder.
            helper.itemView.setTag(helper.itemView.getId(), itemHolder);
        } else {
            itemHolder = (ViewFactory) helper.itemView.getTag(helper.itemView.getId());
        }
        itemHolder.bindView(getContext(), position, item);
        // My own posts can be deleted: the row holder leaves this button without a listener.
        View deleteBtn = helper.getView(R.id.tv_chat_list_delete);
        deleteBtn.setVisibility(View.VISIBLE);
        // The listener passed to the constructor must be a MineCreateFragment or this cast throws.
        // The click listener is replaced on every bind, so it carries the current position.
        deleteBtn.setOnClickListener(new DeletePostClickListener((MineCreateFragment) listener, position));
    }
}
