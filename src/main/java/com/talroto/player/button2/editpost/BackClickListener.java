/*
 * Title-bar back handler: it closes the emoji panel when one exists, then hands off to the
 * activity's back logic, which may exit or only warn.
 */
package com.talroto.player.button2.editpost;

import android.view.View;

/**
 * 隐藏表情面板
 * 处理返回按钮事件
 */

class BackClickListener implements View.OnClickListener {

    final EditPostActivity activity;

    BackClickListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.emotionPanel != null) {
            activity.emotionPanel.hidePanel();
        }
        activity.handleBack();
    }
}
