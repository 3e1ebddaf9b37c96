/*
 * Opens the installer for the local APK that Md5CheckTask found matching the published checksum,
 * using the file held by the Md5ComputeTask two levels up.
 */
package com.talroto.player.support.update;

import android.view.View;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.util.AppUtils;

class OpenUrlClickListener implements View.OnClickListener {
    final Md5CheckTask parent;

    OpenUrlClickListener(Md5CheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AppUtils.installApk(parent.parent.apkFile, AppContextHolder.getContext());
    }
}
