/*
 * Handles a tab click by finding the tab's index in the tab container. It either moves the
 * ViewPager there and reports onTabSelect, or reports onTabReselect when that page is already
 * showing.
 */
package com.talroto.player.weight.tablayout;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        try {
            if (tabLayout.tabsContainer == null || tabLayout.viewPager == null) {
                return;
            }
            // The index among the container's direct children is the page index; -1 means the view
            // is not one of them, and the click is ignored.
            int titlePosition = tabLayout.tabsContainer.indexOfChild(v);
            if (titlePosition != -1) {
                if (tabLayout.viewPager.getCurrentItem() != titlePosition) {
                    // With snapOnTabClick the page jumps without smooth scrolling; onTabSelect
                    // fires after the page change either way.
                    if (tabLayout.snapOnTabClick) {
                        tabLayout.viewPager.setCurrentItem(titlePosition, false);
                    } else {
                        tabLayout.viewPager.setCurrentItem(titlePosition);
                    }
                    if (tabLayout.tabSelectListener != null) {
                        tabLayout.tabSelectListener.onTabSelect(titlePosition);
                    }
                } else {
                    if (tabLayout.tabSelectListener != null) {
                        tabLayout.tabSelectListener.onTabReselect(titlePosition);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
