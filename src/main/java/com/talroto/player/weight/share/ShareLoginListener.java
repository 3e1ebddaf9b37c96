/*
 * Login-client callback for shares that turns cancel, completion and error into toasts, whatever
 * the platform.
 */
package com.talroto.player.weight.share;

import com.android.login.library.listener.LoginListener;
import com.talroto.player.util.AnimatedToastUtils;

class ShareLoginListener implements LoginListener {

    final ShareDialog dialog;

    ShareLoginListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(String platformType) {
        AnimatedToastUtils.postToast("分享取消了", AnimatedToastUtils.TYPE_RIGHT);
    }

    @Override
    public void onComplete(String platformType) {
        AnimatedToastUtils.postToast("分享成功啦", AnimatedToastUtils.TYPE_RIGHT);
    }

    @Override
    public void onError(int code, String platformType) {
        // Every error code gets the same install-the-app message.
        AnimatedToastUtils.postToast("无法分享，请安装该应用", AnimatedToastUtils.TYPE_ERROR);
    }
}
