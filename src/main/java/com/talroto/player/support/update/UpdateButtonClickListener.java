/*
 * Starts the APK download when the update button is pressed. It passes UpdateDialog.startDownload
 * the action code from showUpdate, where 1 means a forced update, together with the update info
 * shown.
 */
package com.talroto.player.support.update;

import android.view.View;

import com.talroto.player.model.HjAppUpdateInfo;

class UpdateButtonClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final int action;
    final HjAppUpdateInfo info;

    UpdateButtonClickListener(UpdateDialog dialog, int action, HjAppUpdateInfo info) {
        this.dialog = dialog;
        this.action = action;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        dialog.startDownload(action, info);
    }
}
