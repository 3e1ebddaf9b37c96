/*
 * Runs update checks. A manual check shows a checking dialog and always sends the request; an
 * automatic check runs only when shouldCheckUpdate allows it. The reply reaches
 * UpdateCheckCallback, which calls sendUpdateMessage, and UpdateHandler then shows UpdateDialog on
 * the top activity. The handler is bound to the looper of the thread that first calls getInstance,
 * so that thread must have a Looper.
 */
package com.talroto.player.support.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.model.HjAppUpdateInfo;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import java.util.Date;

public class UpdateChecker {
    private static UpdateChecker instance;

    private static final String TRIGGER_AUTO = "auto";
    /**
     * Public so that UpdateDialog and the callbacks can tell a manual check from an automatic one
     * by comparing against it.
     */
    public static final String TRIGGER_MANUAL = "manu";

    /**
     * Receives message 0 with the update info and message 1 for no update, both posted by
     * UpdateCheckCallback.
     */
    Handler handler = new UpdateHandler(Looper.myLooper());

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    private long getLastRequestTime() {
        return PreferenceHelper.getLong("lastrequestupdata", 0L);
    }

    /**
     * A forced-update flag of 1 always allows a check. Without a positive active start time it
     * never does. Otherwise a check is allowed only if the last saved request fell on another day.
     * The default of 0 is the epoch date, so a first check is allowed, while a request saved
     * earlier today blocks it until tomorrow.
     */
    private boolean shouldCheckUpdate() {
        long startTime = PreferenceHelper.getLong(PrefKeys.talrotoActiveStartTime, 0L);
        int compelUpdate = PreferenceHelper.getInt("is_compel_update", -1);

        if (compelUpdate == 1) {
            return true;
        }

        if (startTime <= 0) {
            return false;
        }

        // At most one automatic check per day
        return !AppUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(getLastRequestTime()));
    }

    final void saveRequestTime() {
        PreferenceHelper.putLong("lastrequestupdata", System.currentTimeMillis());
    }

    public void checkUpdateManually() {
        // With no top activity, or a finishing one, nothing happens, not even the request. An
        // exception while showing the dialog is only printed, and the request is still sent.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }

        try {
            if (activity.isFinishing()) {
                return;
            }

            UpdateDialog.getInstance().showChecking(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestUpdate(TRIGGER_MANUAL);
    }

    public void checkUpdateAuto() {
        if (!shouldCheckUpdate()) {
            return;
        }

        requestUpdate(TRIGGER_AUTO);
    }

    /**
     * The trigger travels with the callback, which uses it to decide whether to show the no-update
     * dialog or an error toast.
     */
    private void requestUpdate(String trigger) {
        new RetrofitRequest<>("http://api.example/").url(ApiUrls.checkUpdatePath)
                .responseType(HjAppUpdateInfo.class)
                .execute(new UpdateCheckCallback(this, trigger));
    }

    final void sendUpdateMessage(HjAppUpdateInfo response, String trigger) {
        // Only the update info fits in obj, so the trigger is encoded in arg1 (1 for manual, 0
        // otherwise), and UpdateHandler maps it back.
        Message msg = handler.obtainMessage(0, response);

        if (TextUtils.equals(TRIGGER_MANUAL, trigger)) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 0;
        }

        handler.sendMessage(msg);
    }

    static class UpdateHandler extends Handler {
        public UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    HjAppUpdateInfo updateInfo = (HjAppUpdateInfo) msg.obj;
                    if (msg.arg1 == 1) {
                        showUpdateDialog(updateInfo, TRIGGER_MANUAL);
                    } else {
                        showUpdateDialog(updateInfo, TRIGGER_AUTO);
                    }
                    break;

                case 1:
                    // The top activity may be null here; showNoUpdate checks for that and does
                    // nothing.
                    UpdateDialog.getInstance().showNoUpdate(ActivityUtils.getTopActivity());
                    break;
            }
        }

        /**
         * Closes any current dialog first, then shows the update dialog only on a live top
         * activity.
         */
        private void showUpdateDialog(HjAppUpdateInfo updateInfo, String trigger) {
            UpdateDialog.getInstance().dismiss();

            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            UpdateDialog.getInstance().showUpdate(activity, updateInfo, trigger);
        }
    }
}
