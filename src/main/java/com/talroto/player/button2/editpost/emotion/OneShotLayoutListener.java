/*
 * Global-layout listener that removes itself from the owner's observedView on the first layout
 * pass and does nothing else; an exception while removing is only printed.
 */
package com.talroto.player.button2.editpost.emotion;

import android.view.ViewTreeObserver;

class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EmojiKeyboardManager owner;

    OneShotLayoutListener(EmojiKeyboardManager emojiKeyboardManager) {
        owner = emojiKeyboardManager;
    }

    @Override
    public void onGlobalLayout() {
        try {
            this.owner.observedView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
