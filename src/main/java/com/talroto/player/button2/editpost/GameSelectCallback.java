/*
 * Receives the game picked in the popup, stores its name and id on the activity, shows the name as
 * a hashtag and hides the hint image.
 */
package com.talroto.player.button2.editpost;

import android.text.TextUtils;
import android.view.View;

import com.talroto.player.button2.editpost.gamepicker.GamePickerPopup;
import com.wanme.R;

class GameSelectCallback implements GamePickerPopup.OnGameSelectedListener {

    final EditPostActivity activity;

    GameSelectCallback(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameSelected(String gameName, String gameId) {
        activity.gameName = gameName;
        activity.gameId = gameId;
        // An empty name still overwrites both fields but leaves the display and button unchanged;
        // the button is enabled here only when a title already exists.
        if (!TextUtils.isEmpty(activity.gameName)) {
            activity.mChooseGameTv.setText("#" + activity.gameName);
            activity.mAddImg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activity.mEditTitleEt.getText())) {
                activity.publishButton.setTextColor(activity.getResources().getColor(R.color.c_323232));
                activity.publishButton.setClickable(true);
            }
        }
    }
}
