package com.talroto.player.button1.game;

/**
 * Stores the measured height of the banner's root view.
 */
class HeightMeasurer implements Runnable {
    final BannerLogic banner;

    HeightMeasurer(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // The measured height is 0 until the root view has been measured.
        banner.scrollOffset = banner.rootView.getMeasuredHeight();
    }
}
