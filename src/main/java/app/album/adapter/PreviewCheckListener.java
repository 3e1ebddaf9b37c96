/*
 * Flips a preview page's selected flag and check icon when that icon is tapped, but only if the
 * activity's isSelectPhoto returns true for the current state. It then reports the change through
 * onChangeData.
 */
package app.album.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zendalia.albumlibrary.bean.PhotoBean;

import app.album.library.R;

class PreviewCheckListener implements View.OnClickListener {
    final ImagePreviewPagerAdapter adapter;
    final PhotoBean photo;
    final ImageView imageView;

    PreviewCheckListener(ImagePreviewPagerAdapter adapter, PhotoBean photo, ImageView imageView) {
        this.adapter = adapter;
        this.photo = photo;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        boolean isSelect = photo.selected;
        if(adapter.activity.isSelectPhoto(isSelect)){
            if (isSelect) {
                imageView.setImageResource(R.mipmap.ic_gf_done);
                photo.selected = false;
            } else {
                imageView.setImageResource(R.mipmap.ic_gf_done_yes);
                photo.selected = true;
            }
            // Passes the state from before the flip, so true here means the photo was just
            // deselected.
            adapter.activity.onChangeData(isSelect, photo);
        }
    }
}
