/*
 * Finishes the AlbumActivity it was created with, whichever view the click came from.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    FinishClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
