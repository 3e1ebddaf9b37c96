/*
 * TitleBarHelper posts this to the left view so it runs after layout. It stores the view's
 * measured width and its on-screen top y in the helper, then moves the view left by its own width
 * so it starts out of view.
 */
package com.talroto.player.button1.game;

import com.talroto.player.util.LogUtils;

class LeftMeasureRunnable implements Runnable {
    final TitleBarHelper helper;

    LeftMeasureRunnable(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.leftWidth = helper.leftView.getMeasuredWidth();
        int[] location = new int[2];
        helper.leftView.getLocationOnScreen(location);
        // location[1] is the view's top edge on screen, and onScroll compares the title's hidden
        // offset against it.
        helper.leftAndRightBottom = location[1];

        helper.leftView.setTranslationX(-helper.leftWidth);
        LogUtils.log("gundong", "mLeftView.getTy() = " + helper.leftView.getTranslationY());
        LogUtils.log("gundong", "mLeftView.getTX() = " + helper.leftView.getTranslationX());
        LogUtils.log("gundong", "mLeftAndRightBottom = " + helper.leftAndRightBottom);
    }
}
