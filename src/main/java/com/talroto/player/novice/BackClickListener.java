/*
 * Click handler that closes the activity hosting a given NoviceFragment, playing the slide-right
 * enter and exit animations.
 */
package com.talroto.player.novice;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.wanme.R;

class BackClickListener implements View.OnClickListener {

  final NoviceFragment fragment;

  BackClickListener(NoviceFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // getActivity() returns null once the fragment is detached, so a late click does nothing.
    if (fragment.getActivity() != null) {
      ActivityUtils.finishActivity(fragment.getActivity(), R.anim.slide_right_in,
          R.anim.slide_right_out);
    }
  }
}
