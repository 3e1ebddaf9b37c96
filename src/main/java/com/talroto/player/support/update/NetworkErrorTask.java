/*
 * Shows an error toast on the main thread after a failed update check, but only for a manual
 * check, so automatic checks fail silently.
 */
package com.talroto.player.support.update;

import com.talroto.player.util.AnimatedToastUtils;

class NetworkErrorTask implements Runnable {
    final UpdateCheckCallback owner;

    NetworkErrorTask(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.trigger == UpdateChecker.TRIGGER_MANUAL) {
            AnimatedToastUtils.postToast("网络错误,稍后再试", AnimatedToastUtils.TYPE_ERROR);
        }
    }
}
