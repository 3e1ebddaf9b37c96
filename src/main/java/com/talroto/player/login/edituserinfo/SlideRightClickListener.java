/*
 * Click handler that closes the top activity using the slide-right enter and exit animations.
 */
package com.talroto.player.login.edituserinfo;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class SlideRightClickListener implements View.OnClickListener {
    final EditUserInfoPresenter presenter;

    SlideRightClickListener(EditUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // Acts on ActivityUtils.getTopActivity(), which is not necessarily the activity that owns
        // the clicked view.
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
