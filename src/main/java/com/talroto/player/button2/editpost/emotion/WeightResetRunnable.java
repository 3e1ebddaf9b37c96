/*
 * Runnable that sets the layout weight of the owner's observedView back to 1; the view's params
 * must be LinearLayout.LayoutParams or the cast throws, and they are changed in place.
 */
package com.talroto.player.button2.editpost.emotion;

import android.widget.LinearLayout;

class WeightResetRunnable implements Runnable {
    final EmojiKeyboardManager owner;

    WeightResetRunnable(EmojiKeyboardManager paramEmojiKeyboardManager) {
        owner = paramEmojiKeyboardManager;
    }

    @Override
    public void run() {
        ((LinearLayout.LayoutParams) owner.observedView.getLayoutParams()).weight = 1.0F;
    }
}
