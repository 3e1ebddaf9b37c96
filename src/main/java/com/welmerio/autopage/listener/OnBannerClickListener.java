/*
 * Callback interface with a single method that receives an index into the banner's data list.
 */
package com.welmerio.autopage.listener;

/**
 * Told which item of the data list was clicked (the real index, not the pager page).
 */
public interface OnBannerClickListener {

    void onBannerClick(int realPosition);
}
