/*
 * Takes a photo through the system camera app, optionally crops it, and reports the resulting file
 * path to AlbumManager's callback. onCreate reads the save path, file name and crop flag from the
 * intent extras, and launches the camera only on a fresh start. When the activity is recreated,
 * photoFile and cropUri are restored from the saved state instead. onActivityResult chains request
 * 1001 (capture) into 1002 (crop), or reports the photo directly. On one matched manufacturer, a
 * background thread test-opens the camera and shows a retry dialog if that fails.
 */
package com.zendalia.albumlibrary.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import app.common.album.manager.AlbumManager;
import app.photo.ui.PhotoUtils;

import java.io.File;

/**
 * CameraActivity 拍照并且裁剪界面
 */
public class CameraActivity extends Activity {

	/** 保存路径 **/
	private String savePath;
	/** 保存文件名 **/
	private String saveName;
	/** 原始文件 **/
	private File photoFile;
	/** 裁剪后的图片Uri **/
	private Uri cropUri;
	/** 原始文件Uri **/
	private Uri photoUri;
	/**
	 * Read from the "is_corp" extra; it decides whether a capture goes on to cropping.
	 */
	private boolean needCrop;
	private AlbumManager.AlbumCallback callback;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
		callback = AlbumManager.getCallback();
		// getExtras() is used without a null check, so the launching intent must carry extras.
		savePath = getIntent().getExtras().getString(
				"save_photo_path");
		saveName = getIntent().getExtras().getString(
				"save_photo_name");
		needCrop = getIntent().getExtras().getBoolean(
				"is_corp");
		// On recreation the capture was already started, so the saved file and crop target are
		// restored instead of opening the camera again.
		if (null == savedInstanceState) {
			openCamera();
		} else {
			photoFile = (File) savedInstanceState.getSerializable("photo_file");
			cropUri = savedInstanceState.getParcelable("crop_uri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so the result handler can still find its files if the activity is recreated while
		// the camera or crop app is in front.
		outState.putSerializable("photo_file", photoFile);
		outState.putParcelable("crop_uri", cropUri);
	}

	/** 是否为金立设备 **/
	private boolean isGioneeDevice() {
		// Compares the whole manufacturer string exactly, including case.
		return TextUtils.equals(android.os.Build.MANUFACTURER, "GIONEE");
	}

	private void openCamera() {
		if (!PhotoUtils.isSdCardMounted()) {
            if (callback != null) {
                callback.onPhotoError("无 sdcard ！");
            }
            return;
        }
		// An empty path or name falls back to the album directory or a generated name; ".jpg" is
		// appended below.
		if (TextUtils.isEmpty(savePath)) {
			savePath = PhotoUtils.getAlbumDir();
		}
		if (TextUtils.isEmpty(saveName)) {
			saveName = PhotoUtils.createImageName();
		}

		isGioneeDevice();

		File dir = new File(savePath);
		boolean succeed = PhotoUtils.createDirectory(dir);
		// photoFile is assigned even when the directory could not be created.
		photoFile = new File(dir, saveName + ".jpg");
		if (succeed) {
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			photoUri = PhotoUtils.getUri(getApplicationContext(), photoFile,
					intent);
			// The camera app is given the Uri of photoFile as its output, so the capture is
			// written to that file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 1001);
		} else {
			callback.onPhotoError("Take photo failure ！");
		}
		// 金立设备另起线程检查相机是否可用
		if (isGioneeDevice()) {
			// The check opens the camera, so it runs off the UI thread while the capture intent
			// already started stays in front.
			new Thread(new CameraResultListener(this))
					.start();
		}
	}

	/** 相机初始化失败提示 **/
    final void showInitError() {
		AlertDialog.Builder checkCameraDialog = new AlertDialog.Builder(
				CameraActivity.this);
		checkCameraDialog.setMessage("抱歉，初始化摄像头参数失败，请重试");
		checkCameraDialog.setPositiveButton("确定",
				new OpenCameraDialogListener());
		// Confirming the dialog calls openCamera again, which starts a new capture.
		checkCameraDialog.create().show();
	}

    private class OpenCameraDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog,
                            int which) {
            openCamera();
        }
    }

    private static class CameraResultListener implements Runnable {
        /**
         * The thread holds the activity so that it can run the check and post the dialog back to
         * it.
         */
        private final CameraActivity activity;

        CameraResultListener(CameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!activity.checkCameraAvailable()) {
                // The dialog must be shown on the UI thread, so the failure path posts back to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showInitError();
                    }
                });
            }
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel finishes without calling onPhotoError on the callback.
		if (resultCode == RESULT_CANCELED) {
			// There is no return here, but a canceled code never equals RESULT_OK, so nothing
			// further runs.
			finish();
		}
		if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // After a capture with needCrop set, the photo goes to the crop app and
                    // returns as 1002; without it, the capture path is reported at once.
                    if (needCrop) {
                        Intent corpIntent = new Intent("com.android.camera.action.CROP");
                        // photoUri is rebuilt for the crop intent instead of reusing the one from
                        // the capture intent.
                        photoUri = PhotoUtils.getUri(getApplicationContext(),
                                photoFile, corpIntent);
                        String cropFile = PhotoUtils.createCropFilePath();
                        // The crop result goes to a new file path, held as a file Uri so it can be
                        // reported with getPath().
                        cropUri = Uri.fromFile(new File(cropFile));
                        corpIntent.setDataAndType(photoUri, "image/*");
                        corpIntent.putExtra("scale", true);
                        corpIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                        startActivityForResult(corpIntent, 1002);

                    } else {
                        callback.onPhotoResult(photoFile.getAbsolutePath());
                        finish();
                    }
                    break;
                case 1002:
                    // Asks the media scanner to add the cropped file before its path is reported.
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cropUri));
                    callback.onPhotoResult(cropUri.getPath());
                    finish();
                    break;
            }

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Returns false after finishing, so the key event is not marked as consumed.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检查Camera是否可用
	 */
    @SuppressWarnings("deprecation")
	final boolean checkCameraAvailable() {
		Camera camera = null;
		boolean result = true;
		try {
			// Opening the camera is the test itself; any exception counts as unavailable.
			camera = Camera.open();
		} catch (Exception e) {
			result = false;
		}
		if (camera != null) {
			try {
				// Releasing frees the camera for the camera app; a failure here is only logged and
				// does not change the result.
				camera.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 设置全屏
	 */
    private void setFullScreen() {
		// From API 19 on, the layout extends under a translucent status bar.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(uiOptions);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
