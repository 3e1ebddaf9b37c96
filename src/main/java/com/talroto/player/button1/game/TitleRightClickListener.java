/*
 * Forwards each click that the DebouncedClickListener base passes to handleClick on to
 * TitleBarHelper.openSelectGame.
 */
package com.talroto.player.button1.game;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class TitleRightClickListener extends DebouncedClickListener {
    final TitleBarHelper helper;

    TitleRightClickListener(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void handleClick(View v) {
        helper.openSelectGame();
    }
}
