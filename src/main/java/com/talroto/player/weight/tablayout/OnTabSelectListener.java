/*
 * Callbacks from a tab click: either a new tab, or the tab already showing.
 */
package com.talroto.player.weight.tablayout;

public interface OnTabSelectListener {
    void onTabReselect(int position);

    void onTabSelect(int position);
}
