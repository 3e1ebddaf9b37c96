/*
 * Chooses between two toggles on the activity: toggleCurrentSelection when the screen was opened
 * from a preview, and toggleCurrentPhoto otherwise.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

/**
 * The title's check mark: toggles the current photo.
 */
class DetailSelectClickListener implements View.OnClickListener {
    private final ImageDetailActivity activity;

    DetailSelectClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFromPreview()) {
            activity.toggleCurrentSelection();
        } else {
            activity.toggleCurrentPhoto();
        }
    }
}
