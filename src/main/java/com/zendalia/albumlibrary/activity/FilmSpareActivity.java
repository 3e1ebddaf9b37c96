/*
 * Shows the photos of one folder, passed in as a PhotoInfo extra, in a grid with a done count in
 * the title bar, and closes with result code 2001 once a pick or crop is finished. onCreate must
 * run findViews, then initTitleBar, then initData, because initTitleBar reads maxCount from
 * AlbumManager's config and initData hands that maxCount and the grid view to the adapter. Results
 * from the next screen either end this screen (1000) or replace the grid's selection (1003). A
 * successful crop request 1002 registers the cropped file and finishes. outputUri is kept in the
 * saved-state bundle so a crop result can still be handled after the activity is recreated.
 */
package com.zendalia.albumlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.bean.PhotoInfo;

import java.io.File;
import java.util.ArrayList;

import app.common.album.manager.AlbumManager;
import app.photo.ui.ActivityUtils;
import app.photo.ui.PhotoUtils;

public class FilmSpareActivity extends AppCompatActivity implements app.album.core.listener.SelectChangeListener {

	private app.photo.ui.TitleBar titleBarHelper;
	private View titleBar;
	private GridView gridView;

	app.album.adapter.TitledPhotoGridAdapter adapter;

	private ArrayList<PhotoBean> photos;

	private int maxCount;
	/**
	 * Read from the "is_corp" extra in initData and passed to the adapter through setCorp.
	 */
	boolean cropMode = false;
	private File cropSource;
	private File cropOutput;
	private Uri outputUri;

	private PhotoInfo photoInfo;

	/**
	 * 开启裁剪
	 */
	void cropImage(String filePath) {
		// Builds a square (aspect 1:1) crop request for filePath; the crop app is asked to write a
		// JPEG to a fresh file from PhotoUtils.createCropFilePath, and outputUri is stored so
		// onCropFinished can register that file when result 1002 arrives.
		Intent intent = new Intent("com.android.camera.action.CROP");
		cropSource = new File(filePath);
		Uri uri = PhotoUtils.getUri(getApplicationContext(), cropSource, intent);
		String outPutFilePath = PhotoUtils.createCropFilePath();
		cropOutput = new File(outPutFilePath);
		outputUri = Uri.fromFile(cropOutput);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		// With return-data false the image is expected in the EXTRA_OUTPUT file rather than as a
		// bitmap in the result Intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 1002);
	}

	private void initData() {
		// Both extras are read without checks, so the launching Intent must carry "is_corp" and a
		// PhotoInfo under "type".
		cropMode = getIntent().getExtras().getBoolean("is_corp");
		photoInfo = getIntent().getExtras().getParcelable("type");
		photos = photoInfo.photos;

		// The adapter is built only when the folder has photos; with an empty list the grid is
		// left without an adapter.
		if (photoInfo != null && photos != null && photos.size() > 0) {

			adapter = new app.album.adapter.TitledPhotoGridAdapter(this, photos);
			adapter.setTitle(photoInfo.title);
			adapter.setChangeListener(this);
			// maxCount has to be set by initTitleBar before this point, or the adapter receives 0.
			adapter.setMaxCount(maxCount);
			adapter.setCorp(cropMode);
			gridView.setAdapter(adapter);

		}
		titleBarHelper.setTitle(photoInfo.title);
	}

	private void finishWithResult() {
		// 2001 is the result FolderActivity waits for (with request 2000) to close itself too, so
		// finishing here also unwinds the folder list.
		setResult(2001, new Intent());
		finish();
	}

	private void initTitleBar() {
		maxCount = AlbumManager.getConfig().maxCount;
		titleBarHelper = new app.photo.ui.TitleBar(this, titleBar);
		titleBarHelper.setBarBackgroundColor(app.album.core.AppResources.ColorRes.c_white)
		              .setBackImage(app.album.core.AppResources.ImageRes.title_black_back)
		              .setCancelText("完成")
		              .setCancelBackground(app.album.core.AppResources.CornerDrawableRes.complete_style)
		              .setBottomLineVisible(true)
		              .setCancelClickListener(new FilmDoneClickListener(this))
		              .setBackClickListener(new FilmBackClickListener(this));
	}

	private void findViews() {

		gridView = (GridView) findViewById(app.album.core.AppResources.IdRes.film_gridview);
		titleBar = findViewById(app.album.core.AppResources.IdRes.film_title_bar);

	}

	private void onCropFinished() {
		// Asks the media scanner to index the cropped file, then records its path in AlbumManager
		// before leaving with 2001.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
		AlbumManager.getInstance()
		        .addPath(outputUri.getPath());
		finishWithResult();
	}

	/**
	 * Rebuilds the grid selection from the "select_list" beans: each bean's index points into
	 * photos, so a bean with index 4 marks photos.get(4) selected. With maxCount 9 and 9 returned
	 * beans the adapter is marked full; any other count clears that flag.
	 */
	private void applySelection(Intent data) {
		ArrayList<PhotoBean> selected = data.getParcelableArrayListExtra("select_list");
		adapter.clearSelection();
		for (int i = 0; i < selected.size(); i++) {
			int index = selected.get(i).index;
			photos.get(index).selected = true;

			adapter.select(index, photos.get(index));
		}
		if (selected.size() == maxCount) {
			adapter.setFull(true);
		}
		else adapter.setFull(false);
		adapter.setSelectedCount(selected.size());
		titleBarHelper.setDoneCount(selected.size());
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1000 and 1003 are handled only with a non-null data Intent; the crop result is
		// checked outside this guard, so it is handled even when data is null.
		if (null != data) {

			switch (resultCode) {
				case 1000:
					finishWithResult();
					break;
				case 1003:
					applySelection(data);
					break;
			}
		}
		if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
			onCropFinished();
		}
	}

	@Override
	public void onChanged(int selectCount) {
		titleBarHelper.setDoneCount(selectCount);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityUtils.initWindow(this);
		ActivityUtils.setFullScreen(this);
		ActivityUtils.setWindowStyle(Window.FEATURE_NO_TITLE);
		setContentView(app.album.core.AppResources.LayoutRes.library_activity_film);

		findViews();

		initTitleBar();

		initData();
		// Restores the crop target saved in onSaveInstanceState, so a crop result delivered after
		// recreation can still be registered.
		if (null != savedInstanceState) {
			outputUri = savedInstanceState.getParcelable("output_uri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("output_uri", outputUri);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtils.releaseWindow();
	}

	/**
	 * Stores the picks in AlbumManager and leaves with 2001; if getInstance returns null, nothing
	 * happens and the screen stays open.
	 */
	void returnPhotos(ArrayList<PhotoBean> photos) {
		AlbumManager albumManager = AlbumManager.getInstance();
		if (albumManager != null) {
			albumManager.setSelected(photos);
			finishWithResult();
		}
	}


}
