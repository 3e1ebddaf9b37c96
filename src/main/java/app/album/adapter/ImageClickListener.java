/*
 * Opens the preview through the static PhotoGridAdapter.openPreview, using the adapter and
 * position fixed at construction.
 */
package app.album.adapter;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

/**
 * A grid cell's thumbnail: opens the preview at the cell's photo.
 */
class ImageClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;
    final PhotoBean photo;

    ImageClickListener(PhotoGridAdapter adapter, int position, PhotoBean photo) {
        this.adapter = adapter;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // photo.selected is read at tap time, so a check made after binding is passed on.
        PhotoGridAdapter.openPreview(adapter, position, photo.selected);
    }
}
