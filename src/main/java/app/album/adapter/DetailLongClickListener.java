/*
 * Opens the save-or-cancel dialog for the long-pressed detail image. It returns true to consume
 * the long press, so the page's tap listener does not also fire.
 */
package app.album.adapter;

import android.view.View;

import com.zendalia.albumlibrary.view.PinchImageView;

class DetailLongClickListener implements View.OnLongClickListener {
    final ImageDetailPagerAdapter adapter;
    final PinchImageView view;

    DetailLongClickListener(ImageDetailPagerAdapter adapter, PinchImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        ImageDetailPagerAdapter.openSaveDialog(adapter, view);
        return true;
    }
}
