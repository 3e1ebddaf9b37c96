/*
 * Reads the adapter's selected photos and chooses one of two exits on the activity.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * "完成": one photo is cropped when cropping is on; otherwise the picks are returned.
 */
class FilmDoneClickListener implements View.OnClickListener {
    private final FilmSpareActivity activity;

    FilmDoneClickListener(FilmSpareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PhotoBean> list = activity.adapter.getSelectedPhotos();
        // Cropping needs exactly one photo and cropMode set; two photos, one photo with cropping
        // off, or an empty list all go straight to returnPhotos.
        if (list.size() == 1 && activity.cropMode) {
            activity.cropImage(list.get(0).path);
        } else {
            activity.returnPhotos(list);
        }
    }
}
