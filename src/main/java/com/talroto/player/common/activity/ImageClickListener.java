/*
 * Tapping a preview page closes the whole preview through the adapter's host presenter; no state
 * is kept per page.
 */
package com.talroto.player.common.activity;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final PhotoPagerAdapter adapter;

    ImageClickListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.host.dismissPreview();
    }
}
