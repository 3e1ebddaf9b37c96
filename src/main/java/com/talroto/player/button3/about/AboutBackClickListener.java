/*
 * Handles the about screen's back button by closing the current top activity with slide-right
 * enter and exit animations.
 */
package com.talroto.player.button3.about;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

/**
 * 关于我们页面 返回监听
 */

class AboutBackClickListener implements View.OnClickListener {
    final AboutOurFragment fragment;

    AboutBackClickListener(AboutOurFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Once the fragment is detached a late click does nothing.
        if (fragment.getActivity() != null) {
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity(),
                    R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }
}
