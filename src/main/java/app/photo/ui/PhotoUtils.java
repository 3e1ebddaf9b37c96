/*
 * Shared constants and file helpers for the photo screens. The constants are request and result
 * codes plus intent extra keys for passing selections between activities. The helpers build paths
 * in a demoapp/Album tree on external storage, create directories, format dates and produce a Uri
 * for camera output. The path helpers create their directory as a side effect and do not check
 * whether mkdirs succeeded.
 */
package app.photo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import app.common.album.manager.AlbumManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtils {

    public static final String SAVE_PATH_KEY = "save_photo_path";
    public static final String SAVE_NAME_KEY = "save_photo_name";

    /**
     * 拍照
     */
    public static final int REQUEST_CAMERA = 1000;

    /**
     * 系统相册
     */
    public static final int REQUEST_ALBUM = 1001;

    /**
     * 裁剪
     */
    public static final int REQUEST_CROP = 1002;

    /**
     *  预览
     */
    public static final int REQUEST_PREVIEW = 1003;

    /**
     * 照片选择界面 返回 码
     * 选择了照片
     */
    public static final int RESULT_CODE_SELECT = 2000;

    /**
     * 照片选择界面 返回码
     * 完成
     */
    public static final int RESULT_CODE_DONE = 2001;

    // intent extra key type
    public static final String EXTRA_TYPE = "type";
    // intent extra key selected list
    public static final String EXTRA_SELECT_LIST = "select_list";
    // intent extra key all list
    public static final String EXTRA_ALL_LIST = "all_list";
    // intent extra key is corp
    public static final String EXTRA_IS_CORP = "is_corp";
    // intent extra title name
    public static final String EXTRA_TITLE_NAME = "title_name";
    /**
     * @return whether a sdcard is mounted.
     */
    public static boolean isSdCardMounted() {
        // Compares the state string, so any state other than mounted, read-only included, returns
        // false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * @return Crop file path
     */
    public static String createCropFilePath() {
        // The base is external storage/demoapp/Album/Crop/ with a trailing separator, so the file
        // name can be appended once the directory exists.
        StringBuilder savePaths = new StringBuilder(
                Environment.getExternalStorageDirectory() + File.separator + "demoapp" + File.separator +"Album" + File.separator + "Crop" + File.separator);
        File cropFilePath = new File(savePaths.toString());
        if (!cropFilePath.exists()) {
            cropFilePath.mkdirs();
        }
        // 这里统一指定为JPG
        savePaths.append("CUT").append(System.currentTimeMillis()).append(".jpg");
        // The directory plus "CUT", the current time in milliseconds and ".jpg"; two calls in the
        // same millisecond return the same path.
        return savePaths.toString();
    }

    public static String createImageName() {
        // Gives "IMG" followed by a 14-digit second-resolution timestamp with no extension, so
        // names made within the same second are equal.
        return "IMG"+formatDate(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * @return Picture saving path
     */
    public static String getAlbumDir() {
        String path = Environment.getExternalStorageDirectory() + File.separator + "demoapp" + File.separator+ "Album"+ File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Android 7.0 以上需特殊处理 写到外部存储
     */
    public static Uri getUri(Context context,File file,Intent intent) {
        Uri photoUri;
        // Above API 23, that is Android 7.0 and later, the file is exposed as a content Uri
        // through the FileProvider authority from AlbumManager, and read and write grants go on
        // the intent that must carry the Uri to the receiving app. Older versions get a plain file
        // Uri.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(context, AlbumManager.getInstance(context).getAuthority(), file);
        } else {
            photoUri = Uri.fromFile(file);
        }
        return photoUri;
    }

    private static void ensureDirectory(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new IOException(
                        "File " + directory + " exists and is not a directory. Unable to create directory.");
            }
        } else {
            // mkdirs can return false when another caller has just created the directory; the
            // isDirectory check counts that as success.
            if (!directory.mkdirs() && !directory.isDirectory()) {
                throw new IOException("Unable to create directory " + directory);
            }
        }
    }

    /**
     * Reports a path that is a plain file, or one that cannot be created, as false instead of
     * throwing.
     */
    public static boolean createDirectory(File file) {
        try {
            ensureDirectory(file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String formatDate(Date date, String format) {
        String formatDate = "";
        // A null date, or a pattern that SimpleDateFormat rejects, yields the empty string; each
        // call builds a new formatter in the default locale.
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                formatDate = sdf.format(date);
            } catch (Exception e) {
                // DO NOT NOT NOT NOT handle Exceptions
            }
        }
        return formatDate;
    }

}
