/*
 * Builds the list of photos to hand back from the activity's selectedList, in list order, and
 * passes it to returnSelected.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * "完成": returns the photos still checked.
 */
class DetailBottomBarClickListener implements View.OnClickListener {
    private final ImageDetailActivity activity;

    DetailBottomBarClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (int i = 0; i < activity.selectedList.size(); i++) {
            // Every photo is kept unless the screen came from a preview and has a select adapter;
            // in that case only indices the adapter marks as selected are kept. For example, three
            // photos with index 1 unchecked return photos 0 and 2.
            if (activity.selectAdapter == null || !activity.isFromPreview() || activity.selectAdapter.isSelected(i)) {
                photos.add(activity.selectedList.get(i));
            }
        }
        activity.returnSelected(photos);
    }
}
