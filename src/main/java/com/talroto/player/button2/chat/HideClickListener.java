/*
 * A click handler made per row that holds the fragment and the row's position and forwards each
 * click to ChatListFragment.hidePost with that position. The position is fixed when the listener
 * is created, so a listener made before the rows move still uses the old index.
 */
package com.talroto.player.button2.chat;

import android.view.View;

/**
 * The delete control of a post row: hides that discussion.
 */
class HideClickListener implements View.OnClickListener {
    final ChatListFragment fragment;
    final int position;

    HideClickListener(ChatListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePost(position);
    }
}
