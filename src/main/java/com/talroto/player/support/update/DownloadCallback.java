/*
 * Turns download events for one APK into messages on ApkDownloader.downloadHandler. It uses the
 * literal codes 3, 2 and 4, which match MSG_PROGRESS, MSG_SUCCESS and MSG_ERROR, and the key
 * "name", which matches NAME_KEY. Every message carries the notification id in arg1 so the handler
 * updates the right notification and map entries.
 */
package com.talroto.player.support.update;

import android.os.Bundle;
import android.os.Message;

import com.talroto.player.network.retrofit.DownloadListener;

import java.io.File;

class DownloadCallback implements DownloadListener {
    final ApkDownloader downloader;
    final int notificationId;
    final String appName;
    final File apkFile;

    DownloadCallback(ApkDownloader downloader, int notificationId, String appName, File apkFile) {
        this.downloader = downloader;
        this.notificationId = notificationId;
        this.appName = appName;
        this.apkFile = apkFile;
    }

    @Override
    public void onProgress(long downloaded, long total, boolean isLast) {
        // Computed in double so the division does not truncate to zero; 3,500,000 of 10,000,000
        // bytes gives 35.
        double ratio = downloaded;
        double totalD = total;

        int percent = (int) (ratio / totalD * 100.0);

        // Only report when the progress advanced by at least two percent
        if (percent - ApkDownloader.progressByNotificationId.get(notificationId) >= 2) {
            ApkDownloader.progressByNotificationId.put(notificationId, percent);

            Message msg = ApkDownloader.downloadHandler.obtainMessage(3, percent);
            Bundle data = new Bundle();
            data.putString("name", appName);
            msg.setData(data);
            msg.arg1 = notificationId;
            ApkDownloader.downloadHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
        // Resets the stored percent to 0 and posts a first 0% update that also sets the
        // notification title.
        ApkDownloader.progressByNotificationId.put(notificationId, 0);

        Message msg = ApkDownloader.downloadHandler.obtainMessage(3, 0);
        Bundle data = new Bundle();
        data.putString("name", appName);
        msg.setData(data);
        msg.arg1 = notificationId;
        ApkDownloader.downloadHandler.sendMessage(msg);
    }

    @Override
    public void onSuccess() {
        Message msg = ApkDownloader.downloadHandler.obtainMessage(2, apkFile);
        msg.arg1 = notificationId;

        Bundle data = new Bundle();
        data.putString("name", appName);
        msg.setData(data);

        ApkDownloader.downloadHandler.sendMessage(msg);
    }

    @Override
    public void onError(String message) {
        // Removes the partial file so a later checksum check never finds an incomplete package at
        // that path.
        if (apkFile.exists()) {
            apkFile.delete();
        }

        // Posts the same text as ApkDownloader.MSG_NETWORK_ERROR whatever the message argument
        // says.
        Message msg = ApkDownloader.downloadHandler.obtainMessage(4, "网络异常,请检查网络");

        Bundle data = new Bundle();
        data.putString("name", appName);
        msg.setData(data);
        msg.arg1 = notificationId;

        ApkDownloader.downloadHandler.sendMessage(msg);
    }
}
