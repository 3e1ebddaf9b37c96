/*
 * Collects the picks from the activity's selectedIndexMap through collectSelectedPhotos, then
 * either starts a crop or returns them.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * "完成": one photo is cropped when cropping is on; otherwise the picks are returned.
 */
class PreviewDoneClickListener implements View.OnClickListener {
    private final ImagePreviewActivity activity;

    PreviewDoneClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PhotoBean> list = activity.collectSelectedPhotos(activity.selectedIndexMap);
        // Cropping needs exactly one photo and isCrop set; zero photos, or several, are returned
        // unchanged.
        if (list.size() == 1 && activity.isCrop) {
            activity.startCrop(list.get(0).path);
        } else {
            activity.returnPhotos(list);
        }
    }
}
