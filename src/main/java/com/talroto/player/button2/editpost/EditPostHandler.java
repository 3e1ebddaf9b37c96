/*
 * Main-thread handler that clears the activity's exit-warning flag when message 0 arrives, the
 * delayed message sent by handleBack.
 */
package com.talroto.player.button2.editpost;

import android.os.Handler;
import android.os.Message;

class EditPostHandler extends Handler {

    final EditPostActivity activity;

    EditPostHandler(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 重置退出提示
                activity.exitHintShown = false;
                break;

        }
    }
}
