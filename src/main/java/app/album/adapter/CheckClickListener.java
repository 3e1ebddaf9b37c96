/*
 * Holds the adapter, view holder, position and photo captured when the listener is made, and on a
 * tap hands the last three to PhotoGridAdapter.toggle, so the toggle acts on the cell's state as
 * it was bound.
 */
package app.album.adapter;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

/**
 * A grid cell's check box: toggles the photo bound to the cell.
 */
class CheckClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final PhotoGridAdapter.ViewHolder holder;
    final int position;
    final PhotoBean photo;

    CheckClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.ViewHolder holder, int position, PhotoBean photo) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        adapter.toggle(holder, position, photo);
    }
}
