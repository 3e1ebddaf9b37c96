/*
 * Singleton that drives photo capture and album picking through AlbumManager, asking for camera or
 * storage permission first. Results from a single pick go to PhotoRequestListener. In multi mode
 * the album's picks are turned into paths, uploaded through UploadManager, and the resulting URLs
 * go to PhotoListCallback. requestPermission records the request code and permission name, which
 * the permission and activity-result callbacks read back later, so only the latest request is
 * tracked.
 */
package com.talroto.player.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.utilslibrary.ActivityUtils;
import com.zendalia.albumlibrary.bean.AlbumConfig;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.talroto.player.login.edituserinfo.ActionSheetDialog;
import com.talroto.player.support.upload.UploadManager;
import com.talroto.player.util.AppUtils;

import app.common.album.manager.AlbumManager;
import thirdparty.permission.request.core.PermissionCallback;
import thirdparty.permission.request.core.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicker implements AlbumManager.AlbumCallback, PermissionCallback {
   private static final int MAX_PHOTO_COUNT = 10;
   /**
    * requestCameraPermission and requestStoragePermission pass the literals 100 and 101, matching
    * these values; requestPermission treats 100 as the camera and any other code as the album.
    */
   public static final int REQUEST_CAMERA = 100;
   private static final int REQUEST_STORAGE = 101;
   /**
    * Read in the constructor and in takePhotoList, so it must be set before getInstance for
    * AlbumManager to get it at construction.
    */
   private static String savePath;
   private Context appContext;
   private AlbumConfig config = null;
   private boolean cropEnabled = false;
   private static PhotoPicker instance;
   PhotoListCallback photoListener;
   /**
    * Holds the permission name of the latest request, not a file path; the denial and
    * activity-result callbacks compare against it or re-request it.
    */
   private String photoPath;
   private int requestCode;
   private PhotoRequestListener listener;
   private boolean multiMode = false;

   private PhotoPicker(Context context) {
      this.appContext = context.getApplicationContext();
      AlbumManager.getInstance(this.appContext).setSavePath(savePath);
   }

   /**
    * Only the first call's context is used, reduced to the application context; later calls ignore
    * their argument until release clears the instance.
    */
   public static PhotoPicker getInstance(Context context) {
      if(instance == null) {
         synchronized(PhotoPicker.class) {
            if(instance == null) {
               instance = new PhotoPicker(context);
            }
         }
      }

      return instance;
   }

   /**
    * Opens nothing itself: it pushes the save path and config to AlbumManager and registers this
    * picker as its callback. A maxCount of zero or less keeps the earlier limit.
    */
   public void takePhotoList(int maxCount) {
      AlbumManager.getInstance(this.appContext).setSavePath(savePath);
      if(this.config == null) {
         this.config = new AlbumConfig();
      }

      if(maxCount > 0) {
         this.config.maxCount = maxCount;
      }

      AlbumManager.getInstance(this.appContext).setConfig(this.config);
      AlbumManager.getInstance(this.appContext).setCallback(this);
   }

   /**
    * Requesting the storage permission may open the album at once if it is already granted, so the
    * config is applied first.
    */
   public void pickPhotoList(int maxCount) {
      if(this.config == null) {
         this.config = new AlbumConfig();
      }

      if(maxCount > 0) {
         this.config.maxCount = maxCount;
      }

      AlbumManager.getInstance(this.appContext).setConfig(this.config);
      this.requestStoragePermission();
   }

   public static void setSavePath(String path) {
      savePath = path;
   }

   public static void setFileProviderAuthority(String authority) {
      AlbumManager.setAuthority(authority);
   }

   /**
    * Multi-pick for a web page: the album opens once storage may be read, and the picks are
    * uploaded before the list listener hears of them.
    */
   public void selectPhotos(int maxCount) {
      // Multi mode is set first so results go to the list listener, and the callback is registered
      // by takePhotoList before pickPhotoList can open the album.
      this.setMultiMode(true);
      this.takePhotoList(maxCount);
      this.pickPhotoList(maxCount);
   }

   public void setColumnCount(int columnCount) {
      this.requireConfig().columnCount = columnCount;
   }

   public void setShowCamera(boolean showCamera) {
      this.requireConfig().showCamera = showCamera;
   }

   public void setCompressEnabled(boolean compress) {
      this.requireConfig().compress = compress;
   }

   /**
    * Lazily creates the config, so the setters work before any pick call.
    */
   private AlbumConfig requireConfig() {
      if(this.config == null) {
         this.config = new AlbumConfig();
      }

      return this.config;
   }

   @Override
   public void onPhotoError(String message) {
      if(this.multiMode) {
         if(this.photoListener != null) {
            this.photoListener.onPhotoFailed(message);
         }
      } else if(this.listener != null) {
         this.listener.onPhotoFailed(message);
      }

   }

   final void requestCameraPermission() {
      this.requestPermission("android.permission.CAMERA", 100);
   }

   final void requestStoragePermission() {
      this.requestPermission("android.permission.READ_EXTERNAL_STORAGE", 101);
   }

   public void setMultiMode(boolean multiMode) {
      this.multiMode = multiMode;
   }

   public void setCropEnabled(boolean cropEnabled) {
      this.cropEnabled = cropEnabled;
   }

   public void setConfig(AlbumConfig config) {
      this.config = config;
   }

   @Override
   public void onPermissionGranted(int requestCode) {
      // Every request goes out with code 10. The stored requestCode then decides whether the
      // camera or the album opens.
      if(requestCode == 10) {
         if(this.requestCode == 100) {
            AlbumManager.getInstance(this.appContext).takePhoto(this.cropEnabled);
         } else {
            AlbumManager.getInstance(this.appContext).pickPhoto(this.cropEnabled);
         }
      }

   }

   public void showPhotoSourceDialog() {
      ActionSheetDialog.create(ActivityUtils.getTopActivity()).setSheetTitle("取消").setOptions("拍照", "相册选择").setBackdropClickable(true).setListener(new PhotoSourceDialogListener(this)).showSheet();
   }

   public void setListener(PhotoRequestListener listener) {
      this.listener = listener;
   }

   public void setPhotoListener(PhotoListCallback photoListener) {
      this.photoListener = photoListener;
   }

   /**
    * If the permission is already held, the action runs immediately; otherwise the outcome arrives
    * later in onPermissionGranted or onPermissionDenied.
    */
   private void requestPermission(String permission, int requestCode) {
      this.requestCode = requestCode;
      this.photoPath = permission;
      if(!AppUtils.isPermissionGranted(permission)) {
         PermissionHelper.requestPermissions(ActivityUtils.getTopActivity(), 10, new String[]{permission}, this);
      } else if(requestCode == 100) {
         AlbumManager.getInstance(this.appContext).takePhoto(this.cropEnabled);
      } else {
         AlbumManager.getInstance(this.appContext).pickPhoto(this.cropEnabled);
      }

   }

   @Override
   public void onPermissionDenied(int requestCode, List<String> permissions, ArrayList<String> deniedPermissions) {
      // Only a denial of the tracked permission leads to the settings dialog; when the user
      // returns, onActivityResult asks again.
      if(deniedPermissions.contains(this.photoPath)) {
         PermissionHelper.createSettingsDialog(ActivityUtils.getTopActivity(), 10).show();
      }

   }

   private void callbackPhotos(ArrayList<String> paths) {
      // An empty list uploads nothing and no listener is called.
      if(paths.size() > 0) {
         UploadManager.getInstance(this.appContext).uploadFiles(paths, new PhotoPickerCallbackAdapter(this));
      }

   }

   @Override
   public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      // Coming back from the settings screen re-requests the same permission, which starts the
      // grant or deny path again.
      if(requestCode == 10) {
         PermissionHelper.requestPermissions(ActivityUtils.getTopActivity(), 10, new String[]{this.photoPath}, this);
      }

   }

   @Override
   public void onPhotoResult(String path) {
      if(this.listener != null) {
         this.listener.onRequestPhoto(path);
      }

   }

   @Override
   public void onPhotoListResult(ArrayList<PhotoBean> photos) {
      // In multi mode a null or empty list produces no call at all; in single mode the list is
      // passed on as received, even if it is null.
      if(this.multiMode) {
         if(this.photoListener != null && photos != null && photos.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();

            for(int index = 0; index < photos.size(); ++index) {
               paths.add(photos.get(index).path);
            }

            this.callbackPhotos(paths);
         }
      } else if(this.listener != null) {
         this.listener.onRequestPhotoList(photos);
      }

   }

   public void release() {
      // Clears the static instance so the next getInstance builds a fresh picker; config, mode and
      // crop settings stay on this discarded object.
      AlbumManager.getInstance(this.appContext).release();
      instance = null;
      this.photoListener = null;
      this.listener = null;
   }
}
