/*
 * Holds the ImageDetailActivity it was created for and forwards each click to that activity's
 * endAnimation, so the exit logic lives in one place.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

/**
 * The title's back arrow: like the back key, shrinks the detail away.
 */
class DetailBackClickListener implements View.OnClickListener {
    private final ImageDetailActivity activity;

    DetailBackClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endAnimation();
    }
}
