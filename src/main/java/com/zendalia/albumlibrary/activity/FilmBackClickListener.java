/*
 * Only calls finish on the FilmSpareActivity; no result is set here.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

/**
 * The title's back arrow: back to the folder list.
 */
class FilmBackClickListener implements View.OnClickListener {
    private final FilmSpareActivity activity;

    FilmBackClickListener(FilmSpareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
