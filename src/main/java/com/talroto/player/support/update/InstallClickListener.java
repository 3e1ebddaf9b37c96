/*
 * Opens the installer for the downloaded APK through AppUtils.installApk with the application
 * context. DownloadProgressListener attaches it once the download completes, and the parent field
 * is held but never read.
 */
package com.talroto.player.support.update;

import android.view.View;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.util.AppUtils;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
    final DownloadProgressListener parent;
    final File apkFile;

    InstallClickListener(DownloadProgressListener parent, File apkFile) {
        this.parent = parent;
        this.apkFile = apkFile;
    }

    @Override
    public void onClick(View v) {
        AppUtils.installApk(apkFile, AppContextHolder.getContext());
    }
}
