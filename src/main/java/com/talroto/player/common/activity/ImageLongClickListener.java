package com.talroto.player.common.activity;

import android.view.View;

import com.zendalia.albumlibrary.view.PinchImageView;

/**
 * Long-pressing a preview page opens the adapter's save dialog for that exact image view.
 * Returning true consumes the press, so the tap listener that closes the preview does not also
 * fire.
 */
class ImageLongClickListener implements View.OnLongClickListener {
    final PhotoPagerAdapter adapter;
    final PinchImageView imageView;

    ImageLongClickListener(PhotoPagerAdapter adapter, PinchImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.saveImage(this.imageView);
        return true;
    }
}
