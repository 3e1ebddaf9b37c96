/*
 * Passes a strip thumbnail's index straight to setCurrentItem, so strip positions and pager pages
 * must share one order.
 */
package com.zendalia.albumlibrary.activity;

import app.album.adapter.ImageSelectAdapter;

/**
 * A thumbnail of the strip: shows its photo in the pager.
 */
class DetailItemClickListener implements ImageSelectAdapter.OnItemClickListener {
    private final ImageDetailActivity activity;

    DetailItemClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int page) {
        activity.viewPager.setCurrentItem(page);
    }
}
