/*
 * Stores the right view's measured width in TitleBarHelper and shifts the view right by that
 * width, so it starts hidden.
 */
package com.talroto.player.button1.game;

class RightMeasureRunnable implements Runnable {
    final TitleBarHelper helper;

    RightMeasureRunnable(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.rightWidth = helper.rightView.getMeasuredWidth();
        helper.rightView.setTranslationX(helper.rightWidth);
    }
}
