/*
 * Confirm-button handler for the game picker: with a game chosen it dismisses the popup and then
 * passes name and id to the listener, if one is set; with none it shows an error toast and leaves
 * the popup open.
 */
package com.talroto.player.button2.editpost.gamepicker;

import android.text.TextUtils;
import android.view.View;

import com.talroto.player.util.AnimatedToastUtils;

class ConfirmClickListener implements View.OnClickListener {
    final GamePickerPopup popup;

    ConfirmClickListener(GamePickerPopup gamePickerPopup) {
        popup = gamePickerPopup;
    }

    @Override
    public void onClick(View view) {
        // Null and empty names both count as no selection; gameId is not checked and may be null.
        if (!TextUtils.isEmpty(popup.gameName)) {
            popup.popupWindow.dismiss();
            if (popup.listener != null) {
                popup.listener.onGameSelected(popup.gameName, popup.gameId);
            }
        } else {
            AnimatedToastUtils.postToast("\u8fd8\u6ca1\u6709\u9009\u62e9\u6e38\u620f", AnimatedToastUtils.TYPE_ERROR);
        }

    }
}
