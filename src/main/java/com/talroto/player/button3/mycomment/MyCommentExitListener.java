/*
 * Back-button handler that finishes the activity hosting MyComment with a slide-right animation.
 */
package com.talroto.player.button3.mycomment;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class MyCommentExitListener implements View.OnClickListener{
    final MyComment fragment;

    MyCommentExitListener(MyComment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        ActivityUtils.finishActivity(fragment.getActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
