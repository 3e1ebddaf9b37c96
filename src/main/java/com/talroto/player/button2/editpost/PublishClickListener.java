/*
 * Debounced publish handler: it hides the emoji panel, requires a non-blank title and a non-empty
 * body, then passes the title, the raw body with its image markers, and gameId to the presenter.
 */
package com.talroto.player.button2.editpost;

import android.text.TextUtils;
import android.view.View;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.util.AnimatedToastUtils;

class PublishClickListener extends DebouncedClickListener {

    final EditPostActivity activity;

    PublishClickListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleClick(View v) {
        if (activity.emotionPanel != null) {
            activity.emotionPanel.hidePanel();
        }
        // The title is trimmed only for this check and sent untrimmed; a body of only spaces
        // counts as content.
        if (StringUtil.isEmpty((CharSequence) activity.mEditTitleEt.getText().toString().trim())) {
            AnimatedToastUtils.postToast("标题不能为空", AnimatedToastUtils.TYPE_ERROR);
        } else if (!TextUtils.isEmpty(activity.mStartPerformTv.getText().toString())) {
            activity.getMvpPresenter().publishPost(activity.mEditTitleEt.getText().toString(), activity.mStartPerformTv.getText().toString(), activity.gameId);
        } else {
            AnimatedToastUtils.postToast("写点内容吧，发个图也好啊", AnimatedToastUtils.TYPE_ERROR);
        }
    }
}
