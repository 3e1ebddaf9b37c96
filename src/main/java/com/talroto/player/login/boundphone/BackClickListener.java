/*
 * Handles the title bar's back tap by finishing whichever activity is on top of the stack, using
 * the slide-right enter and exit animations.
 */
package com.talroto.player.login.boundphone;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class BackClickListener implements View.OnClickListener {
    final BoundPhonePresenter presenter;

    BackClickListener(BoundPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
