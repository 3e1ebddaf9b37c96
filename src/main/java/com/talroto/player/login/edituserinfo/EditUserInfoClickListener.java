/*
 * Debounced click handler for the profile screen. The save button refreshes the stored user values
 * and asks the presenter to save the trimmed nickname and the new avatar alongside the current
 * ones. A tap on the avatar icon resets the presenter's picker.
 */
package com.talroto.player.login.edituserinfo;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;
import com.wanme.R;

class EditUserInfoClickListener extends DebouncedClickListener {
    final EditUserInfoFragment fragment;

    EditUserInfoClickListener(EditUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save: {
                // Reloads first so that fragment.nickname and fragment.avatarUrl hold the current
                // user's values, which are the ones compared against the new input.
                fragment.loadUserInfo();
                // 获取昵称
                String nickname = fragment.mEtNickName.getText().toString().trim();
                //根据新昵称、原昵称、新头像路径和原头像地址保存
                fragment.getMvpPresenter().saveUserInfo(nickname, fragment.nickname, fragment.newAvatarPath, fragment.avatarUrl);
                // Stays disabled until dismissLoading posts an EnableSaveTask, which blocks
                // repeated saves while a save is running.
                fragment.mSave.setEnabled(false);
                break;
            }
            case R.id.iv_register_default_head_icon: {
                fragment.getMvpPresenter().resetPicker();
                break;
            }
        }
    }
}
