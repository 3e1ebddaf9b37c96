/*
 * Clears Glide's disk cache; CacheManager submits it to a thread pool when called from the main
 * thread.
 */
package com.talroto.player.util;

import com.android.utilslibrary.AppContextHolder;
import com.bumptech.glide.Glide;

final class ClearDiskCacheTask implements Runnable {

    @Override
    public void run() {
        Glide.get(AppContextHolder.getContext()).clearDiskCache();
    }
}
