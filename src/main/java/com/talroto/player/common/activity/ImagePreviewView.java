/*
 * Screen contract for the image preview: the pager, the launching intent, the activity and an
 * end-of-animation hook.
 */
package com.talroto.player.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zendalia.mvp.view.base.LecView;

public interface ImagePreviewView extends LecView {

    void endAnimation();

    Activity getActivity();

    ViewPager getViewPager();

    Intent requestIntent();

}
