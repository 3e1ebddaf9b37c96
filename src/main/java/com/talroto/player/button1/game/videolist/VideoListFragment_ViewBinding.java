/*
 * Assigns the tab strip, pager, title text and back icon from the inflated layout to
 * VideoListFragment's fields. Each id is required, so a missing one fails at bind time. unbind
 * clears all four fields and works once. The fragment sets the back click listener itself, and
 * this binding leaves it in place.
 */
package com.talroto.player.button1.game.videolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.tablayout.SlidingTabLayout;
import com.talroto.player.weight.tablayout.VideoTouchViewPager;
import com.wanme.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment fragment;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mTlTabGameGroupVideo = Utils.findRequiredViewAsType(source, R.id.tl_tab_game_group_video, "field 'mTlTabGameGroupVideo'", SlidingTabLayout.class);
    fragment.mVideoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'mVideoVp'", VideoTouchViewPager.class);
    fragment.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_com_title_title, "field 'mTitleName'", TextView.class);
    fragment.mBack = Utils.findRequiredViewAsType(source, R.id.iv_com_title_back_icon, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment fragment = this.fragment;
    // A second unbind throws because the fragment reference has been cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTlTabGameGroupVideo = null;
    fragment.mVideoVp = null;
    fragment.mTitleName = null;
    fragment.mBack = null;
  }
}
