/*
 * Carries one grid cell's holder, position and photo, so that a tap on that cell's check box calls
 * TitledPhotoGridAdapter.toggle, which flips the selection and redraws that cell's icon and mask.
 */
package app.album.adapter;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

class GridCheckListener implements View.OnClickListener {
    final TitledPhotoGridAdapter adapter;
    final TitledPhotoGridAdapter.ViewHolder holder;
    final int position;
    final PhotoBean photo;

    GridCheckListener(TitledPhotoGridAdapter adapter, TitledPhotoGridAdapter.ViewHolder holder, int position, PhotoBean photo) {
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
