/*
 * Main-thread task posted with a one-second delay after the cache is cleared. It re-reads the
 * cache size into the fragment's cacheNum label and shows a success toast.
 */
package com.talroto.player.button3.settings;

import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.CacheManager;

class CacheClearTask implements Runnable {
    final SettingsClickHandler owner;

    CacheClearTask(SettingsClickHandler settingsClickHandler) {
        this.owner = settingsClickHandler;
    }

    @Override
    public void run() {
        this.owner.fragment
                .cacheNum
                .setText(CacheManager
                        .getInstance()
                        .getCacheSize(this.owner.fragment.getContext()));
        AnimatedToastUtils.postToast("清除完毕", AnimatedToastUtils.TYPE_RIGHT);
    }
}
