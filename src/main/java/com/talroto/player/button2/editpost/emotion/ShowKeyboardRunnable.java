/*
 * Runnable that asks the input method to show the soft keyboard for the owner's editText, then
 * sets the emoji frame and panel view to GONE so they take no space.
 */
package com.talroto.player.button2.editpost.emotion;

import android.view.View;

class ShowKeyboardRunnable implements Runnable {
    final EmojiKeyboardManager owner;

    ShowKeyboardRunnable(EmojiKeyboardManager os) {
        owner = os;
    }

    @Override
    public void run() {
        this.owner.inputMethodManager.showSoftInput(this.owner.editText, 0);
        this.owner.emojiFrame.setVisibility(View.GONE);
        this.owner.emojiPanelView.setVisibility(View.GONE);
    }
}
