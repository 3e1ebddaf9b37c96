package com.talroto.player.button1.game;

import android.widget.RatingBar;

/**
 * Rating change logic listener.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final BannerLogic banner;

    RatingChangeListener(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A rating of 0 shows no tip. Others are truncated, so 3.5 shows the tip of level 3.
        // fromUser is not checked, so programmatic changes also show a tip.
        if (rating != 0) {
            banner.showLevelTips((int) rating);
        }
    }
}
