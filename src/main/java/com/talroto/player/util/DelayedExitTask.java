/*
 * Blocks its thread for two seconds, then calls AppUtils.exitApp; an interrupted sleep skips the
 * exit.
 */
package com.talroto.player.util;

final class DelayedExitTask implements Runnable {

    @Override
    public void run() {
        try {
            Thread.sleep(2_000);
            AppUtils.exitApp();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
