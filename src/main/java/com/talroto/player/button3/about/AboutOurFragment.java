/*
 * Fragment for the about screen: it supplies its layout id, and when the view is ready it builds a
 * title bar over the root view.
 */
package com.talroto.player.button3.about;

import android.os.Bundle;
import android.view.View;

import com.talroto.player.base.BaseFragment;
import com.talroto.player.titlebar.TitleBar;
import com.wanme.R;

/**
 * 关于我们界面
 */
public class AboutOurFragment extends BaseFragment {

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        initTitleBar(rootView);
    }

    private void initTitleBar(View rootView) {
        TitleBar titleBar = new TitleBar(rootView);
        // Shows a back arrow and the about title, hides the collect icon and title background, and
        // routes back clicks to AboutBackClickListener.
        titleBar.setBackIcon(R.drawable.back)
                .setTitleText("关于我们")
                .hideCollectIcon()
                .hideIconsInvisible()
                .hideTitleBackground()
                .setBackClickListener(new AboutBackClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_our_fragment;
    }


}
