/*
 * Records the picked avatar path on the fragment, then shows that image as a circle in the
 * fragment's icon view.
 */
package com.talroto.player.login.edituserinfo;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.support.glide.ImageLoader;

class AvatarLoadTask implements Runnable {
    final EditUserInfoFragment fragment;

    final String avatarUrl;

    AvatarLoadTask(EditUserInfoFragment fragment, String path) {
        this.fragment = fragment;
        this.avatarUrl = path;
    }

    @Override
    public void run() {
        // Set before loading so that a later save passes this path as the new avatar.
        fragment.newAvatarPath = avatarUrl;
        ImageLoader.loadCircleImage(AppContextHolder.getContext(), avatarUrl, fragment.mIcon);
    }
}
