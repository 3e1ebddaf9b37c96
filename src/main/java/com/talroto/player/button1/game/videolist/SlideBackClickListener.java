/*
 * Click handler that finishes the host activity of the given fragment through ActivityUtils,
 * handing it the slide_right_in and slide_right_out animation resources.
 */
package com.talroto.player.button1.game.videolist;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

/**
 * 返回按钮
 */
class SlideBackClickListener implements View.OnClickListener {

    final VideoListFragment fragment;

    SlideBackClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityUtils.finishActivity(fragment.getActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
