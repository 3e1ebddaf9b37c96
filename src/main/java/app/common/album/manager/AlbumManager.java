/*
 * Holds one instance per process, built from the application context on the first
 * getInstance(Context) call; contexts passed in later are ignored. The caller sets the save path,
 * config and callback, then starts CameraActivity or FolderActivity from the application context.
 * Results come in through addPath, setSelected or setCancelMessage, which forward to the callback
 * only when one is set. The static getters return null before the first getInstance(Context).
 * release clears the config and callback but keeps the instance, the save path and the authority.
 */
package app.common.album.manager;

import android.content.Context;
import android.content.Intent;

import com.zendalia.albumlibrary.activity.CameraActivity;
import com.zendalia.albumlibrary.activity.FolderActivity;
import com.zendalia.albumlibrary.bean.AlbumConfig;
import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * Process-wide album session: where photos are saved, the picking config, the FileProvider
 * authority and the callback that hears the result of the camera and album screens.
 */
public class AlbumManager {

    private static AlbumManager instance;
    /**
     * Static and outside the instance, so it can be set before any instance exists, and it
     * survives release.
     */
    private static String authority;
    private Context appContext;
    private String savePath;
    private AlbumConfig config;
    private AlbumCallback callback;

    public interface AlbumCallback {
        void onPhotoResult(String path);

        void onPhotoListResult(ArrayList<PhotoBean> photos);

        void onPhotoError(String message);
    }

    private AlbumManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized AlbumManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumManager(context);
        }
        return instance;
    }

    /** For the album screens, which run inside a session that PhotoPicker has prepared. */
    public static AlbumManager getInstance() {
        return instance;
    }

    public static AlbumConfig getConfig() {
        return instance == null ? null : instance.config;
    }

    public static AlbumCallback getCallback() {
        return instance == null ? null : instance.callback;
    }

    public static void setAuthority(String fileProviderAuthority) {
        authority = fileProviderAuthority;
    }

    public String getAuthority() {
        return authority;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setConfig(AlbumConfig config) {
        this.config = config;
    }

    public void setCallback(AlbumCallback callback) {
        this.callback = callback;
    }

    public void takePhoto(boolean crop) {
        Intent intent = new Intent(appContext, CameraActivity.class);
        intent.putExtra("save_photo_path", savePath);
        intent.putExtra("is_corp", crop);
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public void pickPhoto(boolean crop) {
        Intent intent = new Intent(appContext, FolderActivity.class);
        intent.putExtra("is_corp", crop);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /** An empty pick ends like a cancel. */
    public void setSelected(ArrayList<PhotoBean> photos) {
        // A null list throws here. An empty list is reported through onPhotoError with the cancel
        // text, never through onPhotoListResult.
        if (photos.isEmpty()) {
            setCancelMessage("取消选择图片");
        } else if (callback != null) {
            callback.onPhotoListResult(photos);
        }
    }

    public void addPath(String path) {
        if (callback != null) {
            callback.onPhotoResult(path);
        }
    }

    public void setCancelMessage(String message) {
        if (callback != null) {
            callback.onPhotoError(message);
        }
    }

    public void release() {
        callback = null;
        config = null;
    }
}
