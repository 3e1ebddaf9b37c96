/*
 * Defers a call to AnimatedToastUtils.showToast with the captured text and type, for running
 * later.
 */
package com.talroto.player.util;

final class DeferredCallRunnable implements Runnable {

    final String info;
    final int type;

    DeferredCallRunnable(String info, int type) {
        this.info = info;
        this.type = type;
    }

    @Override
    public void run() {
        AnimatedToastUtils.showToast(info, type);
    }

}
