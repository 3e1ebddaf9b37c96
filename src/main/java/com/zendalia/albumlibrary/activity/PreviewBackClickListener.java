/*
 * Forwards each click to the activity's returnSelection, so the arrow and the back key share one
 * exit path.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

/**
 * The title's back arrow: like the back key, hands the selection back to the grid.
 */
class PreviewBackClickListener implements View.OnClickListener {
    private final ImagePreviewActivity activity;

    PreviewBackClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelection();
    }
}
