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
        // A rating of 0 is never submitted. Others are truncated, so 3.5 submits 3. fromUser is
        // not checked, so programmatic changes also submit.
        if (rating != 0) {
            banner.showLevelTips((int) rating);
        }
    }
}
