/*
 * Sends a click on a post row straight to its holder's listener with the stored position, without
 * debouncing.
 */
package com.talroto.player.button2.chat;

import android.view.View;

class PostClickListener implements View.OnClickListener {
    final ChatListPostHolder holder;
    final int position;
    PostClickListener(ChatListPostHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onItemClick(position);
    }
}
