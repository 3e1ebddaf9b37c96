/*
 * Sends a debounced click on an announcement row to its holder's listener, using the position
 * fixed when this listener was created.
 */
package com.talroto.player.button2.chat;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class InformationClickListener extends DebouncedClickListener {
    final ChatListInformationHolder holder;
    final int position;

    InformationClickListener(ChatListInformationHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    protected void handleClick(View v) {
        holder.listener.onItemClick(position);
    }
}
