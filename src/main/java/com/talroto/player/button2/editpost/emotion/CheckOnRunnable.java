/*
 * Runnable that calls the owner's showPanel and then sets its emoji toggle to checked, in that
 * order.
 */
package com.talroto.player.button2.editpost.emotion;

class CheckOnRunnable implements Runnable {
    final EmojiKeyboardManager owner;

    CheckOnRunnable(EmojiKeyboardManager os) {
        owner = os;
    }

    @Override
    public void run() {
        this.owner.showPanel();
        this.owner.emojiToggle.setChecked(true);
    }
}
