/*
 * Forwards each list scroll to the fragment so it can update its title bar from the scroll deltas
 * and the first child view.
 */
package com.talroto.player.button1.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表滚动监听
 */
class GameScrollListener extends RecyclerView.OnScrollListener {

    final GameFragment fragment;

    GameScrollListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // getChildAt(0) is the topmost attached child, and it is null when the list currently has
        // no children.
        final View firstChild = recyclerView.getChildAt(0);

        // Title处理
        fragment.onTitleBarScroll(dx, dy, firstChild, fragment.titleBarHelper);

    }
}
