/*
 * Runnable that calls the owner's restoreObservedHeight, then showPanel, checks the emoji toggle,
 * and last calls showKeyboardDelayed.
 */
package com.talroto.player.button2.editpost.emotion;

class ToggleOnRunnable implements Runnable {
    final EmojiKeyboardManager owner;

    ToggleOnRunnable(EmojiKeyboardManager os) {
        owner = os;
    }

    @Override
    public void run() {
        this.owner.restoreObservedHeight();
        this.owner.showPanel();
        this.owner.emojiToggle.setChecked(true);
        this.owner.showKeyboardDelayed();
    }
}
