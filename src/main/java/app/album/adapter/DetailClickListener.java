/*
 * Ends the detail activity's animation whenever a page image in the detail pager is tapped.
 */
package app.album.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final ImageDetailPagerAdapter adapter;

    DetailClickListener(ImageDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.endAnimation();
    }
}
