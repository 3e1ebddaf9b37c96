/*
 * Runnable that calls the owner's restoreObservedHeight and focusEditText, unchecks its emoji
 * toggle, then calls showKeyboardDelayed, in that order.
 */
package com.talroto.player.button2.editpost.emotion;

class ToggleOffRunnable implements Runnable {
    final EmojiKeyboardManager owner;

    ToggleOffRunnable(EmojiKeyboardManager os) {
        owner = os;
    }

    @Override
    public void run() {
        this.owner.restoreObservedHeight();
        this.owner.focusEditText();
        this.owner.emojiToggle.setChecked(false);
        this.owner.showKeyboardDelayed();
    }
}
