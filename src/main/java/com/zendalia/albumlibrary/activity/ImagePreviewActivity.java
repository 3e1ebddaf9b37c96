/*
 * Pages through all photos of a folder and tracks picks as a map keyed by each photo's index, with
 * the done count in the title bar. The map is seeded in initData from the PhotoData extra's
 * selected list, is changed through onChangeData, and is turned back into beans by
 * collectSelectedPhotos. returnSelection sends those beans under "select_list" with result 1003,
 * which FilmSpareActivity.onActivityResult applies to its grid. returnPhotos and a finished crop
 * instead end with 1000 after updating AlbumManager. cropOutput is saved across recreation so the
 * crop result can still be matched.
 */
package com.zendalia.albumlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.bean.PhotoData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.album.adapter.ImagePreviewPagerAdapter;
import app.common.album.manager.AlbumManager;
import app.photo.ui.ActivityUtils;
import app.photo.ui.PhotoUtils;
import app.photo.ui.ZoomPageTransformer;

public class ImagePreviewActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private View topTitleBar;
	private app.photo.ui.TitleBar titleBarHelper;
	private int currentPosition;

	private ArrayList<PhotoBean> allPhotos;
	private ArrayList<PhotoBean> selectedPhotos;
	/**
	 * Keyed by PhotoBean.index; it is created as a LinkedHashMap in initData, so beans come back
	 * in the order they were added.
	 */
	HashMap<Integer, Integer> selectedIndexMap;

	private static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

	private com.zendalia.albumlibrary.bean.AlbumConfig config;

	private int maxCount;
	boolean isCrop;

	private File cropSource;
	private File cropOutput;
	private Uri outputUri;

	public static String POSITION = "position";

	private String titleName;

	final void returnSelection () {
		Intent intent = new Intent();
		ArrayList<PhotoBean> selected = collectSelectedPhotos(selectedIndexMap);
		intent.putParcelableArrayListExtra("select_list", selected);
		setResult(1003, intent);
		finish();
	}

	public void endAnimation () {
		viewPager.setVisibility(View.VISIBLE);
		viewPager.animate()
				 .setInterpolator(interpolator) // 为ViewPropertyAnimator设置插补器
				 .setDuration(300) // 设置动画时长
				 .scaleX(0.0f)  // 设置图像的x缩放
				 .scaleY(0.0f)
				 .setListener(new PreviewExitAnimatorListener(this))             // 侦听动画事件
				 .start();         // 开始执行动画
	}

	/**
	 * 勾选时检查是否超出最大限制
	 */
	public boolean isSelectPhoto(boolean current) {

		// Blocks only a new pick: at maxCount 9 with 9 entries, current false shows a toast and
		// returns false, while current true passes so the photo can be unpicked.
		boolean full = selectedIndexMap.size() >= maxCount && !current;
		if (full) {
			Toast.makeText(this, "最多选择" + maxCount + "张图片！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scan uses cropOutput and AlbumManager gets outputUri's path; both point at the same
		// file because startCrop and onCreate always set them together.
		if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cropOutput)));
			AlbumManager.getInstance()
			            .addPath(outputUri.getPath());
			setResult(1000, new Intent());
			finish();
		}
	}

	/**
	 * A true flag removes the bean's index from the map and a false one adds it; only the keys are
	 * read back by collectSelectedPhotos, so the stored value does not affect the returned list.
	 */
	public void onChangeData(boolean selected, PhotoBean bean) {
		if (selected) {
			if (selectedIndexMap.containsKey(bean.index)) {
				selectedIndexMap.remove(bean.index);
			}
		}
		else {
			selectedIndexMap.put(bean.index, selectedIndexMap.size() - 1);
		}
		titleBarHelper.setDoneCount(selectedIndexMap.size());
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.initWindow(this);
		ActivityUtils.setFullScreen(this);
		ActivityUtils.setWindowStyle(Window.FEATURE_NO_TITLE);
		setContentView(app.album.core.AppResources.LayoutRes.library_image_preview_activity);
		findViews();
		initData();
		initTitleBar();
		// Restores the crop target after recreation so onActivityResult can still scan and record
		// the cropped file.
		if (null != savedInstanceState) {
			String cropPath = savedInstanceState.getString("crop_output");
			if (null != cropPath) {
				cropOutput = new File(cropPath);
				outputUri = Uri.fromFile(cropOutput);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != cropOutput) {
			outState.putString("crop_output", cropOutput.getPath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtils.releaseWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first returns the current picks with 1003, then starts the shrink animation.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			returnSelection();
			endAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void findViews() {

		viewPager = (ViewPager) findViewById(app.album.core.AppResources.IdRes.preview_vp);
		topTitleBar = findViewById(app.album.core.AppResources.IdRes.preview_top_title_bar);

	}

	private void initData() {

		config = AlbumManager.getConfig();
		selectedIndexMap = new LinkedHashMap<>();
		if (null != config) {
			maxCount = config.maxCount;
		}
		// The Intent must carry a PhotoData under "all_list"; its selected beans seed the map with
		// the index as key and list position as value, so selected beans with index 5 and 2 give
		// {5=0, 2=1}.
		PhotoData photoData = (PhotoData) getIntent().getExtras().get("all_list");
		allPhotos = photoData.allPhotos;
		selectedPhotos = photoData.selectedPhotos;
		isCrop = getIntent().getExtras().getBoolean("is_corp");
		titleName = getIntent().getExtras().getString("title_name");

		for (int i = 0; i < selectedPhotos.size(); i++) {
			selectedIndexMap.put(selectedPhotos.get(i).index, i);
		}
		currentPosition = getIntent().getExtras().getInt(POSITION);
		viewPager.setAdapter(new ImagePreviewPagerAdapter(this, allPhotos));
		viewPager.addOnPageChangeListener(this);
		viewPager.setPageTransformer(true, new ZoomPageTransformer());
		// Keeps only one neighbouring page alive on each side.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(currentPosition);
	}

	/**
	 * 开启裁剪
	 */
	void startCrop(String filePath) {

		// Square JPEG crop request written to a new file; cropOutput and outputUri are set before
		// launch so the result of request 1002 can find them.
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
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 1002);

	}

	/**
	 * Passes the list through AlbumManager rather than the Intent and finishes with 1000, which
	 * FilmSpareActivity handles by finishing as well.
	 */
	void returnPhotos(ArrayList<PhotoBean> photos) {
		Intent intent = new Intent();
		AlbumManager albumManager = AlbumManager.getInstance();

		albumManager.setSelected(photos);
		setResult(1000, intent);

		finish();
	}

	/**
	 * 收集所有的已选图片
	 */
	ArrayList<PhotoBean> collectSelectedPhotos(HashMap<Integer, Integer> selects) {
		// Walks the map in insertion order and looks each key up in allPhotos, so every key must
		// be a valid position there; keys 5 then 2 give [allPhotos[5], allPhotos[2]].
		ArrayList<PhotoBean> array = new ArrayList<>();
		Set<Map.Entry<Integer, Integer>> entries = selects.entrySet();
		for (Map.Entry<Integer, Integer> entry : entries) {
			int index = entry.getKey();
			PhotoBean photoBean = allPhotos.get(index);
			array.add(photoBean);
		}
		return array;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	private void initTitleBar() {

		findViewById(app.album.core.AppResources.IdRes.preview_top_title_bar);
		titleBarHelper = new app.photo.ui.TitleBar(this, topTitleBar);
		// The done count starts at the number of selected photos passed in, and onChangeData keeps
		// it in step with the map afterwards.
		titleBarHelper.setBarBackgroundColor(app.album.core.AppResources.ColorRes.c_white)
		              .setBackImage(app.album.core.AppResources.ImageRes.title_black_back)
		              .setCancelText("完成")
		              .setTitle(titleName)
		              .setCancelBackground(app.album.core.AppResources.CornerDrawableRes.complete_style)
		              .setBottomLineVisible(true)
		              .setDoneCount(selectedPhotos.size())
		              .setCancelClickListener(new PreviewDoneClickListener(this))
		              .setBackClickListener(new PreviewBackClickListener(this));
	}


}
