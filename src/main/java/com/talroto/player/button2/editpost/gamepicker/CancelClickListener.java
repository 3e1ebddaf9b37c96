/*
 * Cancel-button handler that dismisses the game picker popup without notifying the listener or
 * clearing the recorded selection.
 */
package com.talroto.player.button2.editpost.gamepicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final GamePickerPopup popup;

    CancelClickListener(GamePickerPopup gamePickerPopup) {
            popup = gamePickerPopup;
    }

    @Override
    public void onClick(View view) {
        popup.popupWindow.dismiss();
    }
}
