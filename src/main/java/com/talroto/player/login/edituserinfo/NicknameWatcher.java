/*
 * Text watcher on the nickname field. On every edit it restores the normal row look. When the text
 * grows past MAX_NICKNAME_LENGTH it cuts the text back to that length and shows a warning toast.
 */
package com.talroto.player.login.edituserinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

class NicknameWatcher implements TextWatcher {
    final EditUserInfoFragment fragment;

    /**
     * Recorded in onTextChanged, so afterTextChanged sees the length after the edit.
     */
    private int lastLength;

    int currentLength;

    NicknameWatcher(EditUserInfoFragment fragment) {
        this.fragment = fragment;
        lastLength = 0;
        currentLength = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.mIvNickNameFlage.setImageResource(R.drawable.wanme_nick_name_selected);
        fragment.mLlNickName.setBackgroundResource(R.drawable.login_attri_shape_selsected);
        fragment.mEtNickName.setTextColor(AppUtils.getColor(R.color.c_323232));
        lastLength = fragment.mEtNickName.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, a paste that makes the text 18 characters long gives 18 > 15, so characters
        // 15 to 17 are deleted and 15 remain.
        if (lastLength <= EditUserInfoFragment.MAX_NICKNAME_LENGTH) {
            return;
        }
        currentLength = fragment.mEtNickName.getText().length();
        // The delete fires this watcher again, but then the length is 15, so the nested call
        // returns early and nothing loops.
        s.delete(EditUserInfoFragment.MAX_NICKNAME_LENGTH, currentLength);
        String lancherTip = AppUtils.getString(R.string.nickname_max_lenth_tip);
        AnimatedToastUtils.postToast(lancherTip, AnimatedToastUtils.TYPE_ERROR);
    }
}
