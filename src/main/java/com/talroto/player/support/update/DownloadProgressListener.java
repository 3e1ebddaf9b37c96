/*
 * Copies download progress into the update dialog's progress bar and percent text, reaching the
 * views through Md5CheckTask and its Md5ComputeTask. When the APK is ready, it shows the install
 * view and makes a click on it open the installer for that file.
 */
package com.talroto.player.support.update;

import android.view.View;

import com.wanme.R;

import java.io.File;

class DownloadProgressListener implements ApkDownloader.ProgressListener {
    final Md5CheckTask parent;

    DownloadProgressListener(Md5CheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int percent) {
        parent.parent.progressBar.setProgress(percent);
        parent.parent.percentText.setText(percent + "%");
    }

    @Override
    public void onDownloaded(File apkFile) {
        parent.parent.installView.setVisibility(View.VISIBLE);
        parent.parent.installView.setBackgroundResource(R.drawable.installafter_bg);
        parent.parent.installView.setOnClickListener(new InstallClickListener(this, apkFile));
    }
}
