/*
 * Back-button handler for the feedback page that closes it with a slide-right animation.
 */
package com.talroto.player.button3.feedback;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.KeyboardUtils;
import com.wanme.R;

//退出反馈页面
class FeedbackExitListener implements View.OnClickListener
{
    final IdeaFeedbackFragment fragment;

    FeedbackExitListener(IdeaFeedbackFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Dismisses the soft keyboard before closing, then finishes whichever activity is on top
        // rather than this fragment's host.
        KeyboardUtils.hideSoftInput(fragment.getActivity());
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity(),R.anim.slide_right_in,R.anim.slide_right_out);
    }
}
