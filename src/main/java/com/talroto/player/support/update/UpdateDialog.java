/*
 * Drives the update dialogs: the checking dialog, the no-update dialog, the update details and the
 * download progress. showUpdate lists the new features and wires its buttons. The update button
 * calls startDownload, which swaps in a progress view and gives the expected APK path to
 * Md5ComputeTask on a pool thread. When the "is_compel_update" preference is 1, the dialog cannot
 * be cancelled, the buttons are relabelled and cancel exits the app.
 */
package com.talroto.player.support.update;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.DensityUtils;
import com.android.utilslibrary.ThreadPoolManager;
import com.talroto.player.dialog.CustomDialog;
import com.talroto.player.dialog.effect.Effectstype;
import com.talroto.player.model.HjAppUpdateInfo;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.util.ViewInflater;
import com.wanme.R;

import java.io.File;

public class UpdateDialog {
    private static UpdateDialog instance;
    /**
     * Holds the CustomDialog from the latest createDialog or startDownload, and dismiss closes
     * only that one. showNoUpdate keeps its dialog in a local variable and never stores it here.
     */
    private CustomDialog dialog;

    private UpdateDialog() {
    }

    public static UpdateDialog getInstance() {
        if (instance == null) {
            synchronized (UpdateDialog.class) {
                if (instance == null) {
                    instance = new UpdateDialog();
                }
            }
        }
        return instance;
    }

    private void createDialog(Activity activity) {
        dialog = CustomDialog.getInstance(activity);
    }

    /**
     * Makes the current dialog ignore outside touches and cancel requests; it does nothing before
     * any dialog exists.
     */
    private void resetDialogState() {
        if (dialog != null) {
            dialog.setOutsideTouchCancel(false);
            dialog.setCancelableOption(false);
        }
    }

    /**
     * Has no buttons; UpdateCheckCallback dismisses it on every outcome of the request.
     */
    public void showChecking(Activity activity) {
        createDialog(activity);
        dialog.setTitleText("检查更新")
                .setTitleTextSize(18)
                .setEffect(Effectstype.Fadein)
                .setParentBackgroundResource(R.drawable.dialog_bg)
                .setTitleColor("#222222")
                .setMessage("正在检查更新...")
                .setMessageTextSize(16)
                .setMessageTextColor("#222222")
                .hideButtons()
                .centerMessage()
                .show();
    }

    public void showNoUpdate(Activity activity) {
        // Does nothing without a live activity, and any exception while building the dialog is
        // only printed. Its single button closes the dialog through DismissClickListener.
        if (activity != null && !activity.isFinishing()) {
            try {
                CustomDialog noUpdateDialog = CustomDialog.getInstance(activity);
                noUpdateDialog.setTitleText("检查更新")
                        .setTitleTextSize(18)
                        .setDefaultSize()
                        .setParentBackgroundResource(R.drawable.no_update_style)
                        .setTitleColor("#323232")
                        .setEffect(Effectstype.Fadein)
                        .setMessage(AppUtils.getString(R.string.me_no_version) + "\n1.0.3.0")
                        .setMessageTextColor("#7e7e7e")
                        .setButtonBackgroundResource(R.drawable.ok_bg)
                        .hidePositiveButton()
                        .setNegativeButtonText("确定")
                        .setNegativeButtonBackgroundResource(R.drawable.update_dialog_style)
                        .setNegativeButtonColor(R.color.c_323232)
                        .showNegativeButtonNoMargin()
                        .setNegativeButtonClickListener(new DismissClickListener(this, noUpdateDialog))
                        .centerMessage()
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showUpdate(Activity activity, HjAppUpdateInfo updateInfo, String trigger) {
        createDialog(activity);

        // Inflated against the application context rather than the activity, then added as the
        // dialog's custom view.
        View dialogView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.updata_dialog_layout, null);
        dialog.hideTitle()
                .hideButtons()
                .addCustomView(dialogView)
                .setParentBackgroundColor(AppUtils.getColor(R.color.c_ffffff))
                .setUniformPadding(16)
                .setParentBackgroundResource(0)
                .setOutsideTouchCancel(false)
                .setCancelableOption(false);

        LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.updata_add_layout);
        ScrollView contentParent = (ScrollView) dialogView.findViewById(R.id.updata_add_layout_parent);
        View contentView = dialogView.findViewById(R.id.update_content_layou);
        TextView versionText = (TextView) contentView.findViewById(R.id.tv_new_version_code);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.tv_update_btn_text_no);
        TextView updateButton = (TextView) dialogView.findViewById(R.id.tv_update_btn_text_yes);

        // Defaults to -1 when unset. The same value later becomes the action code of both buttons.
        int compelUpdate = PreferenceHelper.getInt("is_compel_update", -1);
        String cancelText = "取消";
        String updateText = "升级";

        // A forced update cannot be dismissed; cancelling exits the app
        if (compelUpdate == 1) {
            resetDialogState();
            updateText = "立即更新";
            cancelText = "退出应用";
        }

        if (cancelButton != null && !TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (updateButton != null && !TextUtils.isEmpty(updateText)) {
            updateButton.setText(updateText);
        }

        // The three checks below leave the dialog configured but unshown. A manual check then
        // shows the no-update dialog, and an automatic one ends silently.
        if (updateInfo == null) {
            if (TextUtils.equals(UpdateChecker.TRIGGER_MANUAL, trigger)) {
                showNoUpdate(activity);
            }
            return;
        }

        HjAppUpdateInfo.UpdateItem version = updateInfo.getList();
        if (version == null) {
            if (TextUtils.equals(UpdateChecker.TRIGGER_MANUAL, trigger)) {
                showNoUpdate(activity);
            }
            return;
        }

        String newFeatures = version.getNew_features();
        if (TextUtils.isEmpty(newFeatures)) {
            if (TextUtils.equals(UpdateChecker.TRIGGER_MANUAL, trigger)) {
                showNoUpdate(activity);
            }
            return;
        }

        if (!TextUtils.isEmpty(version.getVersion())) {
            versionText.setText("v" + version.getVersion());
        }

        // Splits on the CJK full stop, and split drops trailing empty pieces. "A。B。C。D" gives four
        // lines, so the scroll area is fixed at 200dp, while "A。B。" gives two lines and keeps the
        // layout's height.
        String[] featureLines = newFeatures.split("。");
        if (featureLines.length >= 4) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentParent.getLayoutParams();
            params.height = DensityUtils.dp2px(200.0F);
            contentParent.setLayoutParams(params);
        }

        for (String line : featureLines) {
            // Empty pieces from consecutive full stops are skipped; each remaining piece is
            // trimmed and gets its own row.
            if (!TextUtils.isEmpty(line)) {
                String trimmed = line.trim();
                View itemView = ViewInflater.inflate(R.layout.updata_text_item);
                TextView featureText = (TextView) itemView.findViewById(R.id.tv_update_text_item);
                featureText.setText(trimmed);
                contentLayout.addView(itemView);
            }
        }

        // Both buttons carry compelUpdate. handleDialogAction exits the app for 1, and
        // startDownload passes it on as Md5ComputeTask's notificationId, which decides whether
        // progress stays in the dialog.
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, compelUpdate));
        updateButton.setOnClickListener(new UpdateButtonClickListener(this, compelUpdate, updateInfo));

        dialog.show();
    }

    final void startDownload(int action, HjAppUpdateInfo updateInfo) {
        // Closes the details dialog. A new dialog is taken only for a live top activity; otherwise
        // the previous dialog object is reused for the progress view.
        dismiss();

        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            dialog = CustomDialog.getInstance(activity);
        }

        View downloadView = ViewInflater.inflate(R.layout.updata_perogress_);
        ProgressBar progressBar = (ProgressBar) downloadView.findViewById(R.id.progress_bar_up);
        TextView percentText = (TextView) downloadView.findViewById(R.id.progress_tv);
        View installView = downloadView.findViewById(R.id.tv_upda_inst_2);

        dialog.setOutsideTouchCancel(false);
        dialog.setCancelableOption(false);
        dialog.hideButtons()
                .addCustomView(downloadView)
                .hideTitle()
                .setDefaultSize()
                .show();

        // Must match ApkDownloader.createApkFile, which uses the same directory and md5Hex of the
        // update URL, so an APK downloaded earlier is found and checked.
        File apkFile = new File(Environment.getExternalStorageDirectory(),
                PrefKeys.downloadDir + File.separator +
                        AppUtils.md5Hex(updateInfo.getList().getUpdate_url().getBytes(), false) + ".apk");

        Md5ComputeTask md5Task = new Md5ComputeTask(this, apkFile, updateInfo, action,
                progressBar, percentText, installView);
        // Hashing runs on a pool thread, and Md5ComputeTask posts the result back to the UI
        // thread.
        ThreadPoolManager.getInstance().execute(md5Task);
    }

    void handleDialogAction(int action) {
        // Only 1 exits the app after closing the dialog; 0, the unset -1 and any other value just
        // close it.
        switch (action) {
            case 0:
                dismiss();
                break;

            case 1:
                dismiss();
                AppUtils.exitApp();
                break;

            default:
                dismiss();
                break;
        }
    }

    /**
     * Does nothing before any dialog has been created.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
