/*
 * Click handler for one pager page that reports the page's data index to the view's banner click
 * listener.
 */
package com.welmerio.autopage;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final AutoPage.PageAdapter adapter;
    final int position;

    PageClickListener(AutoPage.PageAdapter pageAdapter, int position) {
        this.adapter = pageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A click on page 0, the copy of the last item, reports the last index.
        adapter.autoPage.onBannerClickListener.onBannerClick(adapter.autoPage.getRealPosition(position));

    }
}
