/*
 * Handles the debounced tap that submits a rating. For a logged-in user, the rating bar is handed
 * to the banner for submission. Anyone else is sent to the login screen, and nothing is submitted.
 */
package com.talroto.player.button1.game;

import android.view.View;
import android.widget.RatingBar;

import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.login.UserManager;
import com.talroto.player.util.AppUtils;

/**
 * 评分点击
 */
class RatingClickListener extends DebouncedClickListener {

    final BannerLogic banner;
    /**
     * The bar passed to submitRating on every logged-in click.
     */
    final RatingBar ratingBar;

    RatingClickListener(BannerLogic banner, RatingBar ratingBar) {
        this.banner = banner;
        this.ratingBar = ratingBar;
    }

    @Override
    public void handleClick(View view) {
        if (UserManager.getInstance().isLoggedIn()) {
            // 提交评分
            banner.submitRating(ratingBar);
        } else {
            // 跳转登录界面
            AppUtils.startReplacActivity(LoginFragment.class.getName());
        }
    }
}
