/*
 * Opens the save-or-cancel dialog for the long-pressed preview image. It returns true so the long
 * press is consumed and no click follows.
 */
package app.album.adapter;

import android.view.View;

import com.zendalia.albumlibrary.view.PinchImageView;

class PreviewLongClickListener implements View.OnLongClickListener {
    final ImagePreviewPagerAdapter adapter;
    final PinchImageView view;

    PreviewLongClickListener(ImagePreviewPagerAdapter adapter, PinchImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        ImagePreviewPagerAdapter.openSaveDialog(adapter, view);
        return true;
    }
}
