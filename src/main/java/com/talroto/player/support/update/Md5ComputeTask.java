/*
 * Hashes the expected APK file off the UI thread and hands the result to Md5CheckTask on the top
 * activity's UI thread. It also holds the dialog views and update info that Md5CheckTask and its
 * listeners reach through their parent fields.
 */
package com.talroto.player.support.update;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.FileUtils;
import com.talroto.player.model.HjAppUpdateInfo;

import java.io.File;

class Md5ComputeTask implements Runnable {
    final UpdateDialog owner;
    final File apkFile;
    final HjAppUpdateInfo updateInfo;
    final int notificationId;
    final ProgressBar progressBar;
    final TextView percentText;
    final View installView;

    Md5ComputeTask(UpdateDialog owner, File apkFile, HjAppUpdateInfo updateInfo, int notificationId,
                   ProgressBar progressBar, TextView percentText, View installView) {
        this.owner = owner;
        this.apkFile = apkFile;
        this.updateInfo = updateInfo;
        this.notificationId = notificationId;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.installView = installView;
    }

    @Override
    public void run() {
        try {
            String fileMd5 = FileUtils.getFileMd5(apkFile);
            // An empty hash, such as for a missing file, becomes null, which Md5CheckTask treats
            // as a mismatch so it downloads. The comparison there is an exact equals, so the
            // server's value matches only if it is lowercase too.
            String normalizedMd5 = TextUtils.isEmpty(fileMd5) ? null : fileMd5.trim().toLowerCase();

            // With no top activity this throws and the catch below swallows it, so neither an
            // install nor a download happens.
            ActivityUtils.getTopActivity().runOnUiThread(new Md5CheckTask(this, normalizedMd5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
