/*
 * Clears and measures Glide's image caches. Disk clearing is pushed to a ThreadPoolManager task
 * when called on the main thread and runs directly otherwise. Memory clearing runs only on the
 * main thread and is silently skipped elsewhere, matching Glide's thread requirements for each.
 * getCacheSize is an instance method reached through the lazily created singleton; it walks the
 * on-disk cache folder to total its bytes.
 */
package com.talroto.player.util;

import android.content.Context;
import android.os.Looper;

import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.ThreadPoolManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理器
 */

public class CacheManager {

    private static CacheManager instance;

    private CacheManager() {

    }

    public static void clearDiskCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().execute(new ClearDiskCacheTask());
        } else {
            Glide.get(AppContextHolder.getContext()).clearDiskCache();
        }
    }

    public static void clearMemoryCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(AppContextHolder.getContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public String getCacheSize(Context context) {
        try {
            // Measures the image_manager_disk_cache folder under the app cache directory; any
            // error yields "".
            return formatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件夹大小
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // For a missing or unreadable directory listFiles returns null, and the resulting
            // exception is caught, so that folder counts as 0 bytes. Subfolders are added
            // recursively.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * The disk clear may be handed to a background task, so it can still be running when this
     * returns.
     */
    public static void clearAllCache() {
        clearDiskCache();
        clearMemoryCache();
    }
}
