/*
 * Runs on the UI thread after Md5ComputeTask has hashed the local APK, and chooses between
 * installing that file and downloading again. The parent's notificationId holds the dialog action
 * from showUpdate, where 1 marks a forced update. For 1, the dialog stays open showing progress
 * and an install button. For any other value, the dialog is closed and progress appears only in
 * the notification.
 */
package com.talroto.player.support.update;

import android.os.SystemClock;
import android.view.View;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

class Md5CheckTask implements Runnable {
    final Md5ComputeTask parent;
    final String expectedMd5;

    Md5CheckTask(Md5ComputeTask parent, String expectedMd5) {
        this.parent = parent;
        this.expectedMd5 = expectedMd5;
    }

    @Override
    public void run() {
        // A local package with the published checksum is installed without downloading again
        if (expectedMd5 != null && expectedMd5.equals(parent.updateInfo.getList().getMd5())) {
            if (parent.notificationId == 1) {
                parent.progressBar.setProgress(100);
                parent.percentText.setText("100%");
                parent.installView.setVisibility(View.VISIBLE);
                parent.installView.setBackgroundResource(R.drawable.installafter_bg);
                parent.installView.setOnClickListener(new OpenUrlClickListener(this));
            } else {
                AppUtils.installApk(parent.apkFile, AppContextHolder.getContext());
                parent.owner.dismiss();
            }
        } else {
            if (parent.notificationId == 1) {
                // The id is the current thread's CPU time in milliseconds cast to int. A download
                // is still refused by ApkDownloader if the same game name is already active.
                ApkDownloader.getInstance(AppContextHolder.getContext())
                        .startDownload(parent.updateInfo.getList().getUpdate_url(),
                                (int) SystemClock.currentThreadTimeMillis(),
                                parent.updateInfo.getList().getGame_name(),
                                new DownloadProgressListener(this));
            } else {
                // Closed before the download starts, and a null listener leaves the notification
                // as the only progress display.
                parent.owner.dismiss();
                ApkDownloader.getInstance(AppContextHolder.getContext())
                        .startDownload(parent.updateInfo.getList().getUpdate_url(),
                                (int) SystemClock.currentThreadTimeMillis(),
                                parent.updateInfo.getList().getGame_name(),
                                null);
            }
        }
    }
}
