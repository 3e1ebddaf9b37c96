/*
 * Handles the title bar's back button by finishing the topmost activity with a slide-right
 * transition.
 */
package com.talroto.player.login.registerfragments;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class BackClickListener implements View.OnClickListener {

    final RegisterPresenter presenter;
    BackClickListener(RegisterPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onClick(View v) {
        // Finishes whatever activity is reported as topmost, not one looked up from the clicked
        // view.
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in,R.anim.slide_right_out );
    }
}
