/*
 * Handles the server's reply to an update check from UpdateChecker.requestUpdate, and every
 * outcome first dismisses the checking dialog. A new version is passed to the checker's handler.
 * No new version posts message 1 for manual checks only. A failure posts NetworkErrorTask to the
 * main thread.
 */
package com.talroto.player.support.update;

import android.os.Message;
import android.text.TextUtils;

import com.talroto.player.model.HjAppUpdateInfo;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.util.AppUtils;

import retrofit2.Call;

class UpdateCheckCallback implements ResponseCallback<HjAppUpdateInfo> {
    final UpdateChecker checker;
    final String trigger;

    UpdateCheckCallback(UpdateChecker checker, String trigger) {
        this.checker = checker;
        this.trigger = trigger;
    }

    @Override
    public void onSuccess(Call call, HjAppUpdateInfo response) {
        if (response.getHas_new_version() == 1) {
            UpdateDialog.getInstance().dismiss();
            checker.sendUpdateMessage(response, trigger);
            // Saved only when a new version is reported, so automatic checks that find nothing are
            // not limited to one per day and run again on the next call.
            checker.saveRequestTime();
        } else {
            UpdateDialog.getInstance().dismiss();

            if (TextUtils.equals(UpdateChecker.TRIGGER_MANUAL, trigger)) {
                // Message 1 makes UpdateHandler show the no-update dialog on the top activity.
                Message msg = checker.handler.obtainMessage(1, "您当前已经是最新版本");
                checker.handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        UpdateDialog.getInstance().dismiss();
        AppUtils.postToMainThread(new NetworkErrorTask(this));
    }
}
