/*
 * Key listener on the title field: releasing the back key shows the bottom toolbar again and
 * consumes the event, while every other key passes through.
 */
package com.talroto.player.button2.editpost;

import android.view.KeyEvent;
import android.view.View;

/**
 * EditText键监听
 */

class EditPostKeyListener implements View.OnKeyListener {

    final EditPostActivity activity;

    EditPostKeyListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so the back key's ACTION_DOWN returns false and still reaches
        // the activity.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    activity.mBottomLayout.setVisibility(View.VISIBLE);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
