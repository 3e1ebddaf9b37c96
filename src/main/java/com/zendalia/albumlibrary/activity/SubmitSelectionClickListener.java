/*
 * On click, takes the selected photos from the AlbumActivity's adapter, stores them in
 * AlbumManager as the current selection, and finishes that activity without setting a result.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

import app.common.album.manager.AlbumManager;

class SubmitSelectionClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    SubmitSelectionClickListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        // The adapter is read at click time, so this reflects the selection as it stands when the
        // button is pressed.
        ArrayList<PhotoBean> selectedPhotos = activity.adapter.getSelectedPhotos();
        AlbumManager.getInstance()
                .setSelected(selectedPhotos);
        activity.finish();
    }
}
