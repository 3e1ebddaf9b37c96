/*
 * Subtracts each vertical scroll delta from the owning fragment's currentPage field, so scrolling
 * by dy = 40 lowers it by 40 and dy = -40 raises it by 40; scroll-state changes pass straight to
 * the base class.
 */
package com.talroto.player.button1.game.videolist;

import android.support.v7.widget.RecyclerView;

/**
 * 滚动监听类
 */

class ChildScrollListener extends RecyclerView.OnScrollListener {

    final VideoChoiceChildFragment fragment;

    ChildScrollListener(VideoChoiceChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.currentPage -= dy;
    }

}
