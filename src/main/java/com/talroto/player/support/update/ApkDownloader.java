/*
 * Downloads an APK into external storage, shows its progress in a custom notification and opens
 * the package installer when the download finishes. startDownload builds the notification and
 * registers the id and app name. fetchApk creates the target file and hands a DownloadCallback to
 * the Retrofit download. That callback posts progress, success or error messages to the static
 * DownloadHandler, which updates the notification, the optional ProgressListener and the shared
 * maps. The maps, handler, notification manager and RemoteViews are static and read directly by
 * DownloadCallback, so getInstance must have run before any callback fires.
 */
package com.talroto.player.support.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.NetworkUtils;
import com.wanme.R;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PrefKeys;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ApkDownloader {
    /**
     * Set only by the constructor, so the context passed to the first getInstance call stays for
     * the whole process; later calls with other contexts do not replace it.
     */
    public static Context context = null;

    private static ApkDownloader instance;

    private static final int MSG_TOAST = 0;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_PROGRESS = 3;
    private static final int MSG_ERROR = 4;
    private static final String NAME_KEY = "name";

    /**
     * Maps a notification id to the last percent reported for it. Having an entry means a download
     * with that id is running, and DownloadCallback reads and writes it directly.
     */
    static Map<Integer, Integer> progressByNotificationId = new HashMap<>();
    /**
     * Keyed and valued by app name, so a second download of an app with the same name is rejected
     * even under a different notification id.
     */
    private static Map<String, String> activeNames = new HashMap<>();
    /**
     * Created on the first caller's looper; DownloadCallback posts through it so notification and
     * listener updates run on that looper's thread.
     */
    static DownloadHandler downloadHandler;
    private static final String MSG_NETWORK_ERROR = "网络异常,请检查网络";
    private static final String DOWNLOAD_TITLE_SUFFIX = "盒子开始下载";
    private static NotificationManager notificationManager;
    /**
     * Instance fields replaced on every accepted startDownload, so the handler always updates and
     * notifies with the most recent builder and listener.
     */
    private NotificationCompat.Builder notificationBuilder;
    private ProgressListener progressListener;
    /**
     * One RemoteViews shared by all downloads and replaced on each startDownload; progress
     * messages for any id draw into it.
     */
    private static RemoteViews progressView;
    private static String packageName;

    private ApkDownloader(Context context) {
        ApkDownloader.context = context;
        notificationManager = (NotificationManager)
                ApkDownloader.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looper.myLooper() binds the handler to the thread that first calls getInstance, so that
        // thread must have a Looper, normally the main thread.
        downloadHandler = new DownloadHandler(Looper.myLooper(), ApkDownloader.context);
        packageName = ApkDownloader.context.getPackageName();
    }

    /**
     * Double-checked locking creates the single instance once, and only the first call's context
     * is used.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    public void startDownload(String apkUrl, int notificationId, String appName, ProgressListener listener) {
        // Stored before the duplicate check, so even a rejected call replaces the listener that
        // receives the running download's progress and completion.
        this.progressListener = listener;

        // Skip downloads that are already running for this id or name
        if (progressByNotificationId.containsKey(notificationId) || activeNames.containsKey(appName)) {
            return;
        }

        // Without a connection the call returns silently: no notification appears and nothing is
        // added to the maps.
        if (!NetworkUtils.isConnected()) {
            return;
        }

        notificationBuilder = new NotificationCompat.Builder(AppContextHolder.getContext());
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setTicker(appName + DOWNLOAD_TITLE_SUFFIX);

        // The bar starts at 0 of a maximum of 100, matching the whole percents that
        // DownloadCallback reports.
        progressView = new RemoteViews(packageName, R.layout.notification_item);
        progressView.setTextViewText(R.id.notificationPercent, "0%");
        progressView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notificationBuilder.setContent(progressView);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Tapping the notification relaunches the top activity's class when there is one;
        // otherwise the intent carries only the launcher action and category.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null) {
            intent.setClass(context, currentActivity.getClass());
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Using notificationId as the request code keeps the pending intents of parallel downloads
        // distinct.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);

        // Registered before notifying and fetching so a repeat call with the same id or name is
        // rejected, and so DownloadCallback.onProgress finds a starting value of 0 to compare
        // against.
        progressByNotificationId.put(notificationId, 0);
        activeNames.put(appName, appName);

        notificationManager.notify(notificationId, notificationBuilder.build());

        fetchApk(apkUrl, notificationId, appName);
    }

    /**
     * The target file is created empty first; the callback carries the id, name and file so the
     * handler can route each message and hand the file to the installer.
     */
    private void fetchApk(String apkUrl, int notificationId, String appName) {
        File apkFile = createApkFile(apkUrl);

        new RetrofitRequest<>("http://api.example/").url(apkUrl)
                .download(apkFile, new DownloadCallback(this, notificationId, appName, apkFile));
    }

    /**
     * The file name is md5Hex of the URL, so the same URL always maps to the same path.
     * UpdateDialog.startDownload builds that same path to look for an earlier download. An
     * existing file is deleted so the download starts from empty. A failing createNewFile is only
     * printed, and the File is still returned.
     */
    @NonNull
    private File createApkFile(String url) {
        File dir = new File(Environment.getExternalStorageDirectory(), PrefKeys.downloadDir);
        // Creates the download directory when it is missing; the result of mkdirs is not checked.
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        }

        File file = new File(Environment.getExternalStorageDirectory(),
                PrefKeys.downloadDir + File.separator + AppUtils.md5Hex(url.getBytes(), false) + ".apk");

        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Opens the system installer with ACTION_VIEW and the package-archive MIME type on a URI from
     * AppUtils.getApkUri. Null arguments do nothing, and any exception from building or starting
     * the intent is only printed.
     */
    private void installApk(File apkFile, Context context) {
        if (apkFile == null || context == null) {
            return;
        }

        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);

            Uri apkUri = AppUtils.getApkUri(context, apkFile, installIntent);

            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class that reads the outer instance's builder and listener. Every message carries the
     * notification id in arg1 and the app name in its data under NAME_KEY.
     */
    class DownloadHandler extends Handler {
        private Context context;

        private DownloadHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_TOAST:
                    // Shows msg.obj as a toast and clears the progress entry, but leaves the name
                    // in activeNames.
                    AnimatedToastUtils.postToast(msg.obj.toString(), AnimatedToastUtils.TYPE_RIGHT);
                    progressByNotificationId.remove(msg.arg1);
                    break;

                case MSG_SUCCESS:
                    // Clears both maps so the same app can be downloaded again, cancels the
                    // notification, passes the File in msg.obj to the listener and then opens the
                    // installer.
                    notificationManager.notify(msg.arg1, notificationBuilder.build());

                    progressByNotificationId.remove(msg.arg1);
                    activeNames.remove(msg.getData().getString(NAME_KEY));
                    notificationManager.cancel(msg.arg1);

                    if (progressListener != null) {
                        progressListener.onDownloaded((File) msg.obj);
                    }

                    installApk((File) msg.obj, context);
                    break;

                case MSG_PROGRESS:
                    // The percent shown comes from the map, not from msg.obj; DownloadCallback
                    // stores it before posting. For example, with 42 stored, the text reads "42%"
                    // and the bar is drawn at 42 of 100.
                    progressView.setTextViewText(R.id.notificationTitle, msg.getData().getString(NAME_KEY));
                    progressView.setTextViewText(R.id.notificationPercent, progressByNotificationId.get(msg.arg1) + "%");

                    if (progressListener != null) {
                        progressListener.onProgress(progressByNotificationId.get(msg.arg1));
                    }

                    progressView.setProgressBar(R.id.notificationProgress, 100, progressByNotificationId.get(msg.arg1), false);
                    notificationBuilder.setContent(progressView);
                    notificationManager.notify(msg.arg1, notificationBuilder.build());
                    break;

                case MSG_ERROR:
                    // Clears both maps and cancels the notification so a retry with the same name
                    // or id is accepted.
                    AnimatedToastUtils.postToast(msg.obj.toString(), AnimatedToastUtils.TYPE_ERROR);
                    progressByNotificationId.remove(msg.arg1);
                    activeNames.remove(msg.getData().getString(NAME_KEY));
                    notificationManager.cancel(msg.arg1);
                    break;
            }
        }
    }

    /**
     * Called on the handler's thread. onProgress receives 0 to 100, and onDownloaded runs just
     * before the installer is launched.
     */
    public interface ProgressListener {
        void onProgress(int percent);

        void onDownloaded(File apkFile);
    }
}
