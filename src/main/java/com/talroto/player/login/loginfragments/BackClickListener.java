/*
 * Back-button handler for the login title bar. It closes whatever activity is at the top of the
 * stack, with slide-right enter and exit animations.
 */
package com.talroto.player.login.loginfragments;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class BackClickListener implements View.OnClickListener {
    final LoginPresenter presenter;

    BackClickListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
