/*
 * TitleBarHelper posts this to the title view so it runs after layout. It records the view's
 * measured height and width, then shifts the title up by its full height to start hidden.
 */
package com.talroto.player.button1.game;

import com.talroto.player.util.LogUtils;

class TitleMeasureRunnable implements Runnable {
    final TitleBarHelper helper;

    TitleMeasureRunnable(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        LogUtils.log("gundong", "mTitleView.getMeasuredHeight() = " + helper.titleView.getMeasuredHeight());
        helper.titleHeight = helper.titleView.getMeasuredHeight();
        helper.titleWidth = helper.titleView.getMeasuredWidth();
        helper.titleView.setTranslationY(-helper.titleHeight);
    }
}
