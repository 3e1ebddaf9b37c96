/*
 * Routes clicks on the post editor's controls to actions on EditPostActivity, reading its emotion
 * panel, game list and emoji views directly. Picture picking is capped at three images, the
 * chooser needs a loaded game list, and taps elsewhere in the form close the panel.
 */
package com.talroto.player.button2.editpost;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.button2.editpost.emotion.EmojiInputHost;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

class EditPostClickListener extends DebouncedClickListener {

    final EditPostActivity activity;

    EditPostClickListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.cb_add_pic:
                int currentCount = activity.countImages();
                // Only the free slots are offered to the picker: with one image already in the
                // post, availableCount is 2.
                if (currentCount < 3) {
                    int availableCount = 3 - currentCount;
                    if (activity.emotionPanel != null) {
                        activity.emotionPanel.playItem(activity, availableCount);
                    }
                } else {
                    // At the cap the panel is closed before the error toast, so no picker stays
                    // open.
                    if (activity.emotionPanel != null) {
                        activity.emotionPanel.hidePanel();
                    }
                    AnimatedToastUtils.postToast("最多添加三张图片!!", AnimatedToastUtils.TYPE_ERROR);
                }
                break;
            case R.id.cb_smile:
                if (activity.emotionPanel != null) {
                    activity.emotionPanel.showEmojiPanel((EmojiInputHost) activity);
                }
                break;
            case R.id.choose_game_parent:
                // The chooser opens only when the game list has loaded and is non-empty; the panel
                // is hidden first so only the chooser is showing.
                if (activity.gameList != null && activity.gameList.size() > 0) {
                    if (activity.emotionPanel != null)
                        activity.emotionPanel.hidePanel();
                    activity.showGameChooser();
                } else {
                    AnimatedToastUtils.postToast(AppUtils.getString(R.string.no_edit_chat), AnimatedToastUtils.TYPE_ERROR);
                }
                break;

            case R.id.parent_view:
                // 点击发布区域的其他地方关闭面板
                if (activity.emotionPanel != null) {
                    activity.emotionPanel.hidePanel();
                }
                break;
            case R.id.start_perform_tv:
                // Hiding the emoji area also unchecks the emoji toggle, so its checked state
                // matches the hidden views.
                activity.mEmotionLayout.setVisibility(View.GONE);
                activity.mEmoJiContentView.setVisibility(View.GONE);
                activity.mEmojiView.setChecked(false);
                break;
        }
    }
}
