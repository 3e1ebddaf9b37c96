/*
 * Click handler that opens the phone-binding screen by passing BoundPhoneFragment's class name to
 * AppUtils.startReplacActivity.
 */
package com.talroto.player.login.edituserinfo;

import android.view.View;

import com.talroto.player.login.boundphone.BoundPhoneFragment;
import com.talroto.player.util.AppUtils;

class BoundPhoneClickListener implements View.OnClickListener {
    final EditUserInfoPresenter presenter;

    BoundPhoneClickListener(EditUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startReplacActivity(BoundPhoneFragment.class.getName());
    }
}
