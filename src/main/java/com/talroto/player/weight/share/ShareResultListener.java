/*
 * Result callback set on each UMeng ShareAction; it posts a toast for cancel, error and success
 * and ignores the platform argument.
 */
package com.talroto.player.weight.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talroto.player.util.AnimatedToastUtils;

class ShareResultListener implements UMShareListener {

    final ShareDialog dialog;

    ShareResultListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        AnimatedToastUtils.postToast("分享取消了", AnimatedToastUtils.TYPE_RIGHT);
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        // Any error, whatever the throwable, shows the install-the-app message.
        AnimatedToastUtils.postToast("无法分享，请安装该应用", AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void onResult(SHARE_MEDIA arg0) {
        AnimatedToastUtils.postToast("分享成功啦", AnimatedToastUtils.TYPE_RIGHT);
    }

    /**
     * No toast when a share starts.
     */
    @Override
    public void onStart(SHARE_MEDIA arg0) {

    }

}
