/*
 * Shows a grid of device photos the user can pick from, then hands the picked list to
 * AlbumManager's callback. onCreate binds the views, styles the top and bottom bars from
 * AlbumManager's config, and starts AlbumLoaderTask. The task reports progress text through
 * onChangeUi and the photo list through onRequestData. The adapter built from that list reports
 * selection counts through onChanged, which updates the bottom bar. Preview opens
 * ImageDetailActivity with the current selection, and Complete returns the selection and closes.
 */
package com.zendalia.albumlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.album.core.AppResources;
import app.album.adapter.PhotoGridAdapter;
import app.album.core.listener.AlbumDataListener;
import app.album.core.listener.SelectChangeListener;
import app.common.album.manager.AlbumManager;
import app.album.core.task.AlbumLoaderTask;
import app.photo.ui.BottomTitleBar;
import app.photo.ui.TitleBar;

import com.zendalia.albumlibrary.bean.AlbumConfig;
import com.zendalia.albumlibrary.bean.IconSelectedBean;
import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 *
 * AlbumActivity 相册选择界面
 *
 */
public class AlbumActivity extends Activity implements AlbumDataListener,
		SelectChangeListener {

	// Intent的KEY
	public static final String BACK_LIST = "back_list";
	/** GridView **/
	private GridView gridView;
	/** 加载提示 **/
	private TextView loadingView;
	/**
	 * Stays null until onRequestData receives a non-empty list, so preview and submit check it
	 * before use.
	 */
	PhotoGridAdapter adapter;
	/** TopBar */
	private View titleBar;
	/** BottomBar **/
	private View bottomTitle;
	/** BottomBar实现类 **/
	private BottomTitleBar bottomBar;
	/**
	 * The selection limit given to the adapter. Only applyBottomStyle sets it, and only from a
	 * positive config value.
	 */
	private int maxSelect;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.library_activity_grid);
		// The views must be found before the bar setup methods run, because those methods wrap
		// titleBar and bottomTitle.
		initViews();
		setupCameraPicker();
		setupBottomBar();
		// Loading starts last, so bottomBar and maxSelect already exist when onRequestData and
		// onChanged are called back.
		loadAlbums();
	}

	/**
	 * 初始化顶部标题栏
	 */
    private void setupCameraPicker() {
		TitleBar titleBarBuilder = new TitleBar(this, titleBar);
		// Config styling is applied first. The fixed title set next comes after any config title,
		// so the fixed text is the one set last.
		applyTopStyle(AlbumManager.getConfig(), titleBarBuilder);
		titleBarBuilder.setTitle("相机胶卷");
		titleBarBuilder.setCancelClickListener(new FinishClickListener());
        // Tapping the back image does nothing on this screen; only Cancel finishes it.
        titleBarBuilder.setBackClickListener(new NoOpClickListener());

	}

    private class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

	private void initViews() {
		gridView = (GridView) findViewById(AppResources.IdRes.gridview);
		loadingView = (TextView) findViewById(AppResources.IdRes.grid_loading);
		titleBar = findViewById(AppResources.IdRes.title_bar);
		bottomTitle = findViewById(AppResources.IdRes.bottom_title);
	}

	/**
	 * 预览已选择的图片
	 */

	final void previewPhotos() {
		if (null != adapter) {
			// Sends only the selected photos, opening at position 0 and tagged as a preview.
			ArrayList<PhotoBean> list = adapter.getSelectedPhotos();
			Intent intent = new Intent(this, ImageDetailActivity.class);
			intent.putParcelableArrayListExtra(
					ImageDetailActivity.SELECT_IMAGE_LIST, list);
			intent.putExtra(ImageDetailActivity.POSITION, 0);
			intent.putExtra(ImageDetailActivity.FROM_BEHAVIOR,
					ImageDetailActivity.SOURCE_PREVIEW);
			// Uses request code 1000; onActivityResult does not check the request code and reads
			// only the result code.
			startActivityForResult(intent, 1000);
			overridePendingTransition(AppResources.AnimRes.activity_in_anim,
					AppResources.AnimRes.activity_out_anim);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that carries no data is ignored, whatever its result code.
		if (data == null) {
			return;
		}
		// 预览界面返回此结果时直接退出
		if (resultCode == 1000) {
			finish();
		}
	}

	@Override
	public void onChangeUi(String loadingText) {
		// The loading text stays visible until onRequestData hides it.
		loadingView.setVisibility(View.VISIBLE);
		loadingView.setText(loadingText);
	}

	@Override
	public void onChanged(int size) {
		// size is the current selection count reported by the adapter.
		bottomBar.updateCompleteCount(size);
	}

	@Override
	public void onRequestData(ArrayList<PhotoBean> photos) {
		loadingView.setVisibility(View.GONE);
		// With a null or empty list no adapter is set, so the grid stays empty and adapter stays
		// null.
		if (null != photos && photos.size() > 0) {
			adapter = new PhotoGridAdapter(this, photos);

			adapter.setChangeListener(this);
			adapter.setMaxCount(maxSelect);
			gridView.setAdapter(adapter);
		}

	}

	/**
	 * 初始化底部栏
	 */
    private void setupBottomBar() {
		bottomBar = new BottomTitleBar(this, bottomTitle);
		applyBottomStyle(AlbumManager.getConfig(), bottomBar);
		bottomBar.setPreviewClickListener(new AlbumActionClickListener());
		bottomBar.setCompleteClickListener(new SubmitSelectionClickListener());
	}

	/** 加载图片 */
    private void loadAlbums() {
		AlbumLoaderTask task = new AlbumLoaderTask(this);
		task.setDataListener(this);
		// An empty array is passed as the argument, and the photos come back through the listener
		// set above.
		task.execute(new ArrayList[0]);
	}

	private class AlbumActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            previewPhotos();
        }
    }

	private class SubmitSelectionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // When no photos were loaded, the callback gets an empty list instead of null, and
            // then the screen closes.
            AlbumManager.getCallback().onPhotoListResult(null != adapter
                    ? adapter.getSelectedPhotos() : new ArrayList<PhotoBean>());
            finish();
        }
    }

	private void applyBottomStyle(AlbumConfig albumConfig,
			BottomTitleBar bottomTitleBar) {
		if (albumConfig != null) {
			// Zero or negative values count as unset here and leave the bar's default in place.
			if (albumConfig.backgroundRes > 0) {
				bottomTitleBar.setBackgroundRes(albumConfig.backgroundRes);
			}
			if (albumConfig.transparentBackground) {
				bottomTitleBar.setTransparentBackground();
			}
			IconSelectedBean fontColors = albumConfig.fontColors;
			if (fontColors != null) {
				// Both colors must be positive; if only one is set, neither is applied.
				if (fontColors.selectColor > 0
						&& fontColors.notSelectColor > 0) {
					bottomTitleBar.setFontColors(
							fontColors.selectColor,
							fontColors.notSelectColor);
				}
			}
			IconSelectedBean backgroundResources = albumConfig.backgroundResources;
			if (backgroundResources != null) {
				if (backgroundResources.selectColor > 0
						&& backgroundResources.notSelectColor > 0) {
					bottomTitleBar.setBackgroundResources(
							backgroundResources.selectColor,
							backgroundResources.notSelectColor);
				}
			}
			// When the config has no positive maxCount, maxSelect stays at 0.
			if (albumConfig.maxCount > 0) {
				this.maxSelect = albumConfig.maxCount;
			}
		}
	}

	private void applyTopStyle(AlbumConfig albumConfig, TitleBar titleBar) {
		if (albumConfig != null) {
			if (!TextUtils.isEmpty(albumConfig.title)) {
				titleBar.setTitle(albumConfig.title);
			}
			if (albumConfig.titleColor > 0) {
				titleBar.setTitleColor(albumConfig.titleColor);
			}
			if (albumConfig.titleSize > 0) {
				titleBar.setTitleSize((float) albumConfig.titleSize);
			}
			if (!albumConfig.showTitle) {
				titleBar.hideTitle();
			}
			if (albumConfig.backImage > 0) {
				titleBar.setBackImage(albumConfig.backImage);
			}
			if (!albumConfig.showBackButton) {
				titleBar.hideBackButton();
			}
			if (!TextUtils.isEmpty(albumConfig.cancelText)) {
				titleBar.setCancelText(albumConfig.cancelText);
			}
			if (albumConfig.cancelColorSet > 0) {
				titleBar.setCancelTextColor(albumConfig.titleColor);
			}
			if (albumConfig.cancelTextSize > 0) {
				titleBar.setCancelTextSize((float) albumConfig.cancelTextSize);
			}
			if (!albumConfig.showCancel) {
				titleBar.hideCancel();
			}
			// The underline flag and the bar listener are passed on whatever the config holds.
			titleBar.setCancelUnderline(albumConfig.cancelUnderline);

			titleBar.setBarClickListener(albumConfig.barClickListener);

			if (albumConfig.barBackgroundRes > 0) {
				titleBar.setBarBackgroundResource(albumConfig.barBackgroundRes);
			}
			// Runs whenever a config exists, after any bar background has been set.
			titleBar.setTransparentBackground();
		}
	}

}
