/*
 * Back-arrow handler for the settings title bar. It finishes the fragment's host activity with a
 * slide-right animation pair, and does nothing if the fragment is detached and getActivity returns
 * null.
 */
package com.talroto.player.button3.settings;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class BackClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    BackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ActivityUtils.finishActivity(activity, R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }
}
