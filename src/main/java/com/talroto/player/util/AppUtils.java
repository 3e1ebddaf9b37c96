/*
 * Static helpers shared across the app: resource lookup through the application context, timestamp
 * parsing, count formatting, MD5 hex digests, permission checks, APK installation, analytics
 * events and launching ReplacFragmentActivity with a fragment class name. Screen launches resolve
 * the current top activity from ActivityUtils and do nothing if there is none.
 * checkStoragePermission ties into AnimatedToastUtils and TaskExecutor: a denied permission shows
 * an error toast and schedules DelayedExitTask, which ends the process through exitApp.
 */
package com.talroto.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.umeng.analytics.MobclickAgent;
import com.talroto.player.MyApplication;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.wanme.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class AppUtils {

    /**
     * Extra key under which startReplacActivityForResult stores the request code, so the launched
     * screen can read it back.
     */
    public static final String ACTIVITY_RESULT_REQUEST_CODE = "activity_result_request_code";

    public static int getColor(int id) {
        return ContextCompat.getColor(AppContextHolder.getContext(), id);
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * Converts a "yyyy-MM-ddTHH:mm:ss" timestamp, with an optional fraction and zone suffix, to
     * Unix seconds. Only the first 19 characters are parsed, and the remainder is treated as the
     * zone. For a suffix ".123+08:00" the fraction is stripped, "+08:00" matches and GMT+08:00 is
     * used; "Z" becomes plain GMT. An unrecognized or empty suffix leaves the device's default
     * zone. Any failure, including null or input shorter than 19 characters, is logged and returns
     * 0.
     */
    public static long parseDateToSeconds(final String date) {
        long diff = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String zone = date.substring(19).replaceFirst("^\\.\\d+", "");
            if (zone.matches("Z|[+-]\\d{2}(:?\\d{2})?")) {
                format.setTimeZone(TimeZone.getTimeZone("GMT" + (zone.equals("Z") ? "" : zone)));
            }
            Date d = format.parse(date.substring(0, 19));
            diff = d.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Null input throws NullPointerException; "1,234,567" becomes "1234567".
     */
    public static String removeCommas(String oldStr) {
        return oldStr.replaceAll(",", "");
    }

    /**
     * 启动ReplacFragmentActivity，带过渡动画
     *
     * @param fragmentClassName ReplacFragmentActivity要加载的碎片类的名称
     */
    public static void startReplacActivity(String fragmentClassName) {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ReplacFragmentActivity.class);
                // ReplacFragmentActivity reads the fragment to show from the "class_name" extra.
                // An exit animation of 0 means the current activity plays none.
                intent.putExtra("class_name", fragmentClassName);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_in,
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动ReplacFragmentActivity，带过渡动画
     *
     * @param fragmentClassName ReplacFragmentActivity要加载的碎片类的名称
     */
    public static void startReplacActivityWithSlide(String fragmentClassName) {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ReplacFragmentActivity.class);
                intent.putExtra("class_name", fragmentClassName);
                activity.startActivity(intent);
                // Same launch as startReplacActivity, except that the current activity also plays
                // slide_right_out as it leaves.
                activity.overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_right_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * run executes on the thread of the handler held by MyApplication, not on the caller's thread.
     */
    public static void postToMainThread(Runnable run) {
        MyApplication.getMyHanlder().post(run);
    }

    public static Resources getResources() {
        return AppContextHolder.getContext().getResources();
    }

    /**
     * 检测用户是否授权此权限
     */
    public static boolean isPermissionGranted(String permission) {
        return thirdparty.permission.request.core.PermissionHelper.getDeniedPermissions(AppContextHolder.getContext(), permission).size() == 0;
    }

    public static void postToMainThreadDelayed(Runnable run, long delay) {
        MyApplication.getMyHanlder().postDelayed(run, delay);
    }

    /**
     * Shortens a digit string by its length. Up to 3 digits are unchanged, and 4 digits get a
     * comma ("1234" becomes "1,234"). 5 to 8 digits are shown in 万 and 9 to 10 digits in 亿, each
     * with one decimal. Digits are cut, not rounded: "19999" becomes "1.9万" and "123456789"
     * becomes "1.2亿". Input is not checked for digits; empty input or more than 10 characters
     * returns "".
     */
    public static String formatCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        switch (text.length()) {
            case 1:
            case 2:
            case 3: {
                return text;
            }
            case 4: {
                StringBuilder sBuilder = new StringBuilder(text);
                sBuilder.insert(1, ',');
                return sBuilder.toString();
            }
            case 5: {
                return text.substring(0, 1) + "." + text.substring(1, 2) + "万";
            }
            case 6: {
                return text.substring(0, 2) + "." + text.substring(2, 3) + "万";
            }
            case 7: {
                return text.substring(0, 3) + "." + text.substring(3, 4) + "万";
            }
            case 8: {
                return text.substring(0, 4) + "." + text.substring(4, 5) + "万";
            }
            case 9: {
                return text.substring(0, 1) + "." + text.substring(1, 2) + "亿";
            }
            case 10: {
                return text.substring(0, 2) + "." + text.substring(2, 3) + "亿";
            }
        }
        return "";
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the installer. A null file or
     * context does nothing, and a failure to start is logged.
     */
    public static void installApk(File file, Context context) {
        if (file != null && context != null) {
            try {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setAction(android.content.Intent.ACTION_VIEW);
                Uri uri = getApkUri(context, file, install);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * From API 24 a file Uri cannot be handed to another app, so FileProvider builds a content Uri
     * with the package name plus ".fileprovider" as authority, and the intent gets read
     * permission. Older versions use the plain file Uri.
     */
    public static Uri getApkUri(Context context, File file, Intent install) {
        Uri uri;
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(context, com.android.utilslibrary.AppInfoUtils.getPackageName() + ".fileprovider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Returns true if WRITE_EXTERNAL_STORAGE is granted. Otherwise, when showErrorTip is set, it
     * posts an error toast and queues DelayedExitTask on TaskExecutor, which exits the app about
     * two seconds later. The method itself returns false right away.
     */
    public static boolean checkStoragePermission(boolean showErrorTip) {
        //检测读取存储卡授权，如果依旧不给直接退出
        if (thirdparty.permission.request.core.PermissionHelper.getDeniedPermissions(AppContextHolder.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE").size() == 0) {
            return true;
        } else {
            if (showErrorTip) {
                AnimatedToastUtils.postToast("缺少存储卡权限,应用即将退出", AnimatedToastUtils.TYPE_ERROR);
                TaskExecutor.getInstance().execute(new DelayedExitTask());
            }
            return false;
        }
    }

    public static boolean arePermissionsGranted(String[] permissions) {
        return thirdparty.permission.request.core.PermissionHelper.getDeniedPermissions(AppContextHolder.getContext(), permissions).size() == 0;
    }

    /**
     * Returns the 32-character hex MD5 of source, in lower or upper case per capital;
     * NoSuchAlgorithmException is rethrown unchecked.
     */
    public static String md5Hex(byte[] source, boolean capital) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(source);
            byte[] md5Bytes = digest.digest();
            return bytesToHex(md5Bytes, "", capital);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static String bytesToHex(byte[] source, String separator, boolean capital) {
        StringBuilder sb = new StringBuilder();
        for (byte b : source) {
            // Masking maps the signed byte to 0–255, so byte -1 becomes "ff" rather than
            // "ffffffff". A one-digit result such as "a" for 10 is padded to "0a" below.
            String hex = Integer.toHexString(b & 0x00ff);
            if (capital)
                hex = hex.toUpperCase();
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex).append(separator);
        }
        return sb.toString();
    }

    /**
     * Compares year, month and day of month in the default calendar and time zone, so time of day
     * is ignored; each check runs only if the previous ones matched.
     */
    public static boolean isSameDay(Date date1, Date date2) {

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2
                .get(Calendar.YEAR);
        boolean sameMonth = sameYear && calendar1.get(Calendar.MONTH) == calendar2
                .get(Calendar.MONTH);
        return sameMonth && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2
                .get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 退出应用
     */
    public static void exitApp(){
        try {
            // Finishes every tracked activity first, then ends the process.
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * to replace activity
     */
    public static void startReplacActivityWithBundle(String fragmentClassName, Bundle bundle) {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ReplacFragmentActivity.class);
                intent.putExtra("class_name", fragmentClassName);
                // The bundle is stored with the fragment class name itself as the extra key, so
                // the receiving side must look it up by that same name.
                intent.putExtra(fragmentClassName,bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_in,
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * to replace activity for result
     */
    public static void startReplacActivityForResult(String fragmentClassName,int requestCode) {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ReplacFragmentActivity.class);
                intent.putExtra("class_name", fragmentClassName);
                // The request code travels both as the startActivityForResult code and as an
                // extra, so the launched fragment can read it.
                intent.putExtra(ACTIVITY_RESULT_REQUEST_CODE,requestCode);
                activity.startActivityForResult(intent,requestCode);
                activity.overridePendingTransition(R.anim.slide_right_in,
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text clears the view instead of leaving old text in place.
     */
    public static void setTextOrEmpty(String text, TextView targetText) {
        if (!TextUtils.isEmpty(text)) {
            targetText.setText(text);
        } else {
            targetText.setText("");
        }
    }

    /**
     * Sends an analytics event, with attributes when argsMap is given; a null activity or empty
     * eventId sends nothing.
     */
    public static void trackEvent(Activity activity, String eventId, HashMap<String, String> argsMap) {
        if (activity != null && !TextUtils.isEmpty(eventId)) {
            if (argsMap == null) {
                MobclickAgent.onEvent(activity, eventId);
            } else {
                MobclickAgent.onEvent(activity, eventId, argsMap);
            }
        }
    }

    /**
     * Adds thousands separators to a plain digit string, so "1234567" becomes "1,234,567". Null or
     * empty input gives "", and anything containing a non-digit, such as a sign, point or comma,
     * is returned unchanged. A value above Long.MAX_VALUE makes Long.parseLong throw
     * NumberFormatException, which is not caught here.
     */
    public static String formatNumber(String playCount) {
        String result = "";
        if(AppUtils.isEmpty(playCount)) return result;
        if(!playCount.matches("[0-9]+") ){
            return playCount;
        }
        long l = Long.parseLong(playCount);
        DecimalFormat df = new DecimalFormat("#,###");
        result = df.format(l);
        return result;
    }
}
