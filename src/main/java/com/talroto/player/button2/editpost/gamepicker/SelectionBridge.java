/*
 * Tag-selection callback that stores the latest tapped game name and id on the popup; each tap
 * overwrites the previous one, and nothing reaches the listener until confirm.
 */
package com.talroto.player.button2.editpost.gamepicker;

import com.talroto.player.button2.editpost.ChatTagAdapter;

class SelectionBridge implements ChatTagAdapter.TagSelectListener {
    final GamePickerPopup popup;

    SelectionBridge(GamePickerPopup gamePickerPopup) {
            popup = gamePickerPopup;
    }

    @Override
    public void onTagSelected(String gameName, String gameId) {
            popup.gameName = gameName;
            popup.gameId = gameId;
    }
}
