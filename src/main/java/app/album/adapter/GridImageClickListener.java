/*
 * Opens the full-screen preview at this cell's position when its thumbnail is tapped. It passes
 * the photo's selected flag as read at the moment of the tap.
 */
package app.album.adapter;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

class GridImageClickListener implements View.OnClickListener {
    final TitledPhotoGridAdapter adapter;
    final int position;
    final PhotoBean photo;

    GridImageClickListener(TitledPhotoGridAdapter adapter, int position, PhotoBean photo) {
        this.adapter = adapter;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        TitledPhotoGridAdapter.openPreview(adapter, position, photo.selected);
    }
}
