/*
 * Pager adapter over a fixed list of prebuilt page views: each view is its own page key, added to
 * the container when shown and removed when destroyed, so pages are never rebuilt and keep their
 * state.
 */
package com.talroto.player.button2.editpost.emotion;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public EmojiPagerAdapter(List<View> pages) {
        super();
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity suffices because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

}
