/*
 * Keeps a reference to an AlbumActivity but ignores every click.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    NoOpClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
