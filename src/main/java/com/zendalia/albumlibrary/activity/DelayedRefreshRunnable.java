/*
 * When run, goes through its CameraResultListener's activity field and calls previewPhotos on that
 * activity.
 */
package com.zendalia.albumlibrary.activity;

class DelayedRefreshRunnable implements Runnable {
    final CameraResultListener owner;

    DelayedRefreshRunnable(CameraResultListener cameraResultListener) {
        owner = cameraResultListener;
    }

    @Override
    public void run() {
        owner.activity.previewPhotos();
    }
}
