/*
 * Shows a grid of device photos for choosing one or more, with optional square cropping of a
 * single choice, and reports the result through AlbumManager's callback. onCreate sets up the
 * window, starts AlbumLoaderTask and builds the title bar, whose Done button returns the
 * selection. onRequestData gives each photo a descending index and then reverses the list, so each
 * photo's index equals its position in the shown list. handleSelected relies on that index to
 * restore a selection returned by the detail screen. A crop comes back as request 1002 and is
 * reported as a single path. The back key and the back image both report "取消".
 */
package com.zendalia.albumlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.album.core.AppResources;
import app.album.adapter.PhotoGridAdapter;
import app.album.core.listener.AlbumDataListener;
import app.album.core.listener.SelectChangeListener;
import app.common.album.manager.AlbumManager;
import app.album.core.task.AlbumLoaderTask;
import app.photo.ui.ActivityUtils;
import app.photo.ui.PhotoUtils;
import app.photo.ui.TitleBar;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 图片选择界面
 *
 */
public class FilmActivity extends Activity implements AlbumDataListener, SelectChangeListener {
    /** GridView **/
	private GridView gridView;
	/** 加载提示 **/
	private TextView loadingView;
	/**
	 * Stays null until a non-empty list arrives; FilmSelectListener falls back to an empty list
	 * while it is null.
	 */
	PhotoGridAdapter adapter;
	/** 相册列表 **/
	private ArrayList<PhotoBean> photos;
	/** TitleBar **/
	private TitleBar titleBarBuilder;
	/** 最多可选数量 **/
	private int maxCount;
	/**
	 * Read from the "is_corp" extra in loadData and passed on to the adapter.
	 */
	boolean isCrop = false;
	/** 源图 **/
	private File sourceFile;
	/** 裁剪后的图 **/
	private File cropFile;
	/** 裁剪后的图uri **/
	private Uri resultUri;
	private View titleBar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // initWindow here is paired with releaseWindow in onDestroy.
        ActivityUtils.initWindow(this);
        ActivityUtils.setFullScreen(this);
        ActivityUtils.setWindowStyle(1);
		setContentView(AppResources.LayoutRes.library_activity_film);
		initViews();
		// The loader reports through the listener methods, which use maxCount and titleBarBuilder;
		// initTitleBar sets both.
		loadData();
		initTitleBar();
		if (null != savedInstanceState) {
			// Only the crop target is restored, because it is needed if the activity is recreated
			// while the crop app is open.
			resultUri = savedInstanceState.getParcelable("result_uri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("result_uri", resultUri);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtils.releaseWindow();
	}

    private void initViews() {
		gridView = (GridView) findViewById(AppResources.IdRes.film_gridview);
		titleBar = findViewById(AppResources.IdRes.film_title_bar);
	}

	private void loadData() {
		isCrop = getIntent().getExtras().getBoolean(
				"is_corp");
		// 异步加载图片列表
		AlbumLoaderTask task = new AlbumLoaderTask(this);
		task.setDataListener(this);
		task.execute(new ArrayList[0]);

	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 1000 and 1003 are handled only when data comes back: 1000 closes the
		// screen, and 1003 carries an updated selection.
		if (data != null) {
			switch (resultCode) {
                case 1000:
                    finish();
                    break;
                case 1003:
                    handleSelected(data);
                    break;
            }

		}
		if (resultCode == RESULT_OK) {
            // 1002 is the crop request started by startCrop, and its output file is at resultUri.
            if (requestCode == 1002) {
                // 发送到媒体库扫描
                finishWithResult();

            }
		}

	}

	private void finishWithResult() {
		// resultUri must already be set by startCrop or restored from the saved state.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
		AlbumManager.getCallback().onPhotoResult(resultUri.getPath());
		finish();
	}

	@Override
	public void onChangeUi(String loadingText) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.setText(loadingText);
		}
	}

	@Override
	public void onChanged(int size) {
		// Shows the selection count reported by the adapter on the title bar.
		titleBarBuilder.setDoneCount(size);
	}

	@Override
	public void onRequestData(ArrayList<PhotoBean> photos) {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		// For 3 photos the loop assigns indexes 2, 1 and 0; after the reverse below, positions 0,
		// 1 and 2 hold indexes 0, 1 and 2.
		int start = photos.size();
		for (int i = 0; i < photos.size(); i++) {
			start--;
			photos.get(i).index = (start);
		}
		if (null != photos && photos.size() > 0) {
			Collections.reverse(photos);
			this.photos = photos;
			adapter = new PhotoGridAdapter(this, this.photos);
			adapter.setChangeListener(this);
			adapter.setMaxCount(maxCount);
			// The adapter is told whether picks will be cropped.
			adapter.setCorp(isCrop);
			gridView.setAdapter(adapter);
		}
	}

	
	/**
	 * 初始化标题栏
	 */
    private void initTitleBar() {
		// Read directly from the config, so the adapter's limit is whatever value the config
		// holds, including zero.
		maxCount = AlbumManager.getConfig().maxCount;
		titleBarBuilder = new TitleBar(this,titleBar);
		// The "完成" button runs FilmSelectListener, which returns the selection. The back button
		// reports "取消" and closes.
		titleBarBuilder.setBarBackgroundColor(AppResources.ColorRes.c_white)
                .setBackImage(AppResources.ImageRes.title_black_back).setCancelText("完成")
                .setCancelBackground(AppResources.CornerDrawableRes.complete_style)
                .setCancelClickListener(new FilmSelectListener())
                .setBackClickListener(new FilmTitleListener());
	}

    private class FilmTitleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AlbumManager.getCallback().onPhotoError("取消");
            finish();
        }
    }

    private class FilmSelectListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ArrayList<PhotoBean> list = adapter != null ? adapter.getSelectedPhotos()
                    : new ArrayList<PhotoBean>();
            // A single pick is cropped when isCrop is set, or otherwise returned as a one-item
            // list. Any other count, including zero, is returned as it is.
            if (list.size() == 1) {
                PhotoBean photo = list.get(0);
                if (isCrop) {
                    startCrop(photo.path);
                    return;
                } else {
                    ArrayList<PhotoBean> temp = new ArrayList<>();
                    temp.add(photo);
                    returnPhotos(temp);
                    return;
                }
            }
            returnPhotos(list);
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlbumManager.getCallback().onPhotoError("取消");
			finish();
			// Unlike the back image, the back key returns true, so the event is consumed.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    private void startCrop(String path) {
        // 裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        sourceFile = new File(path);
        Uri uri = PhotoUtils.getUri(getApplicationContext(), sourceFile, cropIntent);
        String cropPath = PhotoUtils.createCropFilePath();
        cropFile = new File(cropPath);
        // resultUri is kept as a field and saved in the instance state, so the 1002 result can be
        // reported after a recreation.
        resultUri = Uri.fromFile(cropFile);

        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("scale", true);

        // "output" is the key that MediaStore.EXTRA_OUTPUT names. With "return-data" set to false,
        // the crop is expected in the file rather than in the result intent.
        cropIntent.putExtra("output", resultUri);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, 1002);
    }

	private void handleSelected(Intent data) {
		// Each returned photo's index is its position in photos, as set in onRequestData, so it
		// maps straight back to its grid item.
		ArrayList<PhotoBean> l = data.getParcelableArrayListExtra(
				"select_list");

		// The old selection is cleared first, so photos deselected on the detail screen end up
		// unselected.
		adapter.clearSelection();
		for (int i = 0; i < l.size(); i++) {
			int index = l.get(i).index;
			photos.get(index).selected = true;
			adapter.select(index, photos.get(index));
		}
		// The adapter is marked full only when exactly maxCount photos came back; for example,
		// with a maxCount of 9, a returned list of 9 sets it.
		if (l.size() == maxCount) {
			adapter.setFull(true);
		} else {
			adapter.setFull(false);
		}
		adapter.setSelectedCount(l.size());
		titleBarBuilder.setDoneCount(l.size());
		adapter.notifyDataSetChanged();
	}

    private void returnPhotos(ArrayList<PhotoBean> photos) {
		// With no callback registered, nothing is reported and the screen stays open.
		if (AlbumManager.getCallback() != null) {
			AlbumManager.getCallback().onPhotoListResult(photos);
			finish();
		}
	}
}
