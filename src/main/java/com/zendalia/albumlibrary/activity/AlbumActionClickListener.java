/*
 * Forwards a click on whatever view it is attached to into previewPhotos on the AlbumActivity
 * given at construction.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

class AlbumActionClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumActionClickListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        activity.previewPhotos();
    }
}
