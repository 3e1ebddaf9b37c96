/*
 * Back-button handler: each click finishes whichever activity is currently on top, with
 * slide-right animations, which need not be the fragment's host.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class BackClickListener implements View.OnClickListener {
    final FindPasswordPresenter presenter;

    BackClickListener(FindPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
