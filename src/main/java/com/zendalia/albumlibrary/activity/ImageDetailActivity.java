/*
 * Full-screen pager for browsing images, with a strip of selected thumbnails, a top bar whose
 * right image shows whether the current page is picked, and a bottom bar showing the pick count.
 * In preview mode (FROM_BEHAVIOR equal to SOURCE_PREVIEW) the pager shows selectedList itself;
 * otherwise it shows EXTRA_IMAGE_LIST, and selectedList collects picks from it. onCreate must run
 * findViews before readIntentData, which needs the pager and recycler. readIntentData must run
 * before the bar setup, which reads config, selectedList and selectAdapter. Listener classes in
 * this package call back into the package-visible methods to toggle, return or start the exit
 * animation.
 */
package com.zendalia.albumlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.zendalia.albumlibrary.bean.IconSelectedBean;
import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

import app.album.core.AppResources.ColorRes;
import app.album.adapter.ImageDetailPagerAdapter;
import app.album.adapter.ImageSelectAdapter;
import app.common.album.manager.AlbumManager;
import app.photo.ui.BottomTitleBar;
import app.photo.ui.TitleBar;
import app.photo.ui.ZoomPageTransformer;

public class ImageDetailActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Intent extra keys read in readIntentData; SOURCE_PREVIEW is also the FROM_BEHAVIOR value
	 * that turns on preview mode.
	 */
	public static String SOURCE_PREVIEW = "source_preview";
	public static String IS_SELECT = "is_select";
	public static String FROM_BEHAVIOR = "from_behavior";
	public static String POSITION = "position";
	public static String SELECT_IMAGE_LIST = "select_image_list";

	public static String EXTRA_IMAGE_LIST = "extra_image_list";

	/**
	 * One interpolator shared by the exit animation of every instance.
	 */
	private static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

	ViewPager viewPager;
	ArrayList<PhotoBean> selectedList;
	private ArrayList<PhotoBean> imageList;

	private int position;

	private String fromBehavior;

	private boolean isSelect;

	private com.zendalia.albumlibrary.bean.AlbumConfig config;

	ImageSelectAdapter selectAdapter;
	private ImageDetailPagerAdapter pagerAdapter;

	private android.support.v7.widget.RecyclerView selectRecycler;

	private TitleBar titleBarHelper;
	private BottomTitleBar bottomBarHelper;
	private View topTitleBar;
	private View bottomTitleBar;

	/**
	 * Default cap of 9, replaced by config.maxCount when AlbumManager has a config.
	 */
	private int maxCount = 9;

	/**
	 * Needs readIntentData to have set fromBehavior from the Intent first.
	 */
	final boolean isFromPreview () {
		return fromBehavior.equals(SOURCE_PREVIEW);
	}

	/**
	 * The top icons are overridden only when both the normal and selected resource ids are
	 * positive; otherwise the bar keeps its own images.
	 */
	private void applyTopBarConfig(com.zendalia.albumlibrary.bean.AlbumConfig config, TitleBar helper) {
		helper.setTransparentBackground();
		helper.setBarBackgroundColor(ColorRes.bottom_title_background_second);
		helper.hideTitle();
		helper.hideCancel();
		if (null != config) {
			IconSelectedBean selectedIcon = config.topIcons;
			if (null != selectedIcon) {
				int normalRes = selectedIcon.normalRes;
				if (normalRes > 0) {
					int checkedRes = selectedIcon.selectedRes;
					if (checkedRes > 0) {
						helper.setImageResources(normalRes, checkedRes);
					}
				}
			}
		}
	}

	/**
	 * The bottom icons need only a positive normal id, and the selected id is passed on as it is;
	 * a positive bottomBackgroundRes sets the bar background resource.
	 */
	private void applyBottomBarConfig(com.zendalia.albumlibrary.bean.AlbumConfig config, BottomTitleBar helper) {
		helper.hidePreview();
		if (null != config) {
			IconSelectedBean iconSelectedBean = config.bottomIcons;
			if (null != iconSelectedBean) {
				int normalRes = iconSelectedBean.normalRes;
				if (normalRes > 0) {
					if (normalRes > 0) {
						helper.setBackgroundResources(normalRes, iconSelectedBean.selectedRes);
					}
				}
			}
			int bottomRes = config.bottomBackgroundRes;
			if (bottomRes > 0) {
				helper.setBackgroundRes(bottomRes);
			}
		}
	}

	/**
	 * The Intent stays empty: the picks go to AlbumManager, so whatever handles result 1000 must
	 * read them from there.
	 */
	final void returnSelected(ArrayList<com.zendalia.albumlibrary.bean.PhotoBean> selectPhotoList) {
		Intent intent = new Intent();
		AlbumManager.getInstance()
		            .setSelected(selectPhotoList);

		setResult(1000, intent);
		finish();

	}


	@Override
	public void onClick(View view) {

	}

	/**
	 * Builds the thumbnail strip over selectedList, marks the current pager position, and routes
	 * item taps to DetailItemClickListener.
	 */
	private void initSelectRecycler() {
		selectRecycler.setVisibility(View.VISIBLE);
		selectAdapter = new ImageSelectAdapter(this, selectedList, isFromPreview());
		selectAdapter.setPosition(position);
		selectRecycler.setAdapter(selectAdapter);
		selectAdapter.setItemClickListener(new DetailItemClickListener(this));

	}

	/**
	 * Toggles the current page by editing selectedList directly; the strip adapter is created on
	 * first use if the list started empty. At the cap only a new pick is refused: with maxCount 9
	 * and 9 picks, an unpicked page shows a toast, but a picked one can still be removed.
	 */
	final void toggleCurrentPhoto() {

		if (null == selectAdapter) {
			initSelectRecycler();
		}
		boolean selected = selectAdapter.isSelected(viewPager.getCurrentItem());

		if ((selectedList.size() >= maxCount) && !selected) {
			Toast.makeText(this, "最多选择" + maxCount + "张图片！", Toast.LENGTH_SHORT).show();
		}
		else {
			if (selected) {
				titleBarHelper.setRightImage(selected = false);
				selectAdapter.setPosition(viewPager.getCurrentItem());
				// The adapter reports where the current page sits in selectedList; that slot is
				// removed from the list before the adapter drops its own mark.
				int removedIndex = selectAdapter.getSelectedIndex();
				selectedList.remove(removedIndex);
				selectAdapter.removeSelection(viewPager.getCurrentItem());
				selectAdapter.notifyDataSetChanged();
			}
			else {
				titleBarHelper.setRightImage(selected = true);
				int position = viewPager.getCurrentItem();
				// The new pick is appended, so its slot is size - 1, and the strip scrolls to that
				// last thumbnail.
				selectedList.add(imageList.get(position));
				selectAdapter.addSelection(imageList.get(position), selectedList.size() - 1);
				selectAdapter.notifyDataSetChanged();
				selectRecycler.smoothScrollToPosition(selectedList.size() - 1);
			}
			// The strip hides when nothing is left picked and shows again on the next pick.
			if (0 == selectedList.size()) {
				selectRecycler.setVisibility(View.GONE);
			}
			else selectRecycler.setVisibility(View.VISIBLE);
			bottomBarHelper.updateCompleteCount(selectedList.size());
		}
	}

	/**
	 * Alternative toggle that keeps pick state inside the adapter and takes the new count from
	 * updateSelection rather than from selectedList; selectAdapter must already exist.
	 */
	final void toggleCurrentSelection() {

		if (selectAdapter.isSelected(viewPager.getCurrentItem())) {
			titleBarHelper.setRightImage(false);
			selectAdapter.setSelected(viewPager.getCurrentItem(), false);
			int count = selectAdapter.updateSelection(false);
			bottomBarHelper.updateCompleteCount(count);
		}
		else {

			titleBarHelper.setRightImage(true);
			selectAdapter.setSelected(viewPager.getCurrentItem(), true);
			bottomBarHelper.updateCompleteCount(selectAdapter.updateSelection(true));
		}
		selectAdapter.notifyDataSetChanged();

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Until a strip adapter exists, page changes leave the strip and top bar untouched.
		if (null != selectAdapter) {
			selectAdapter.setPosition(position);
			boolean selected = selectAdapter.isSelected(position);

			// In preview mode, pager pages and strip items come from the same list, so the page
			// position is also the strip position; otherwise the strip scrolls only when the page
			// is picked and indexOf finds its slot (-1 means not found).
			if (isFromPreview()) {
				selectRecycler.scrollToPosition(position);
			}
			else {
				if (selected) {
					int index = selectAdapter.indexOf(position);
					if (index != -1) {
						selectRecycler.scrollToPosition(index);
					}
				}
			}
			selectAdapter.notifyDataSetChanged();
			titleBarHelper.setRightImage(selected);
		}
	}

	/**
	 * Shrinks the pager to zero scale over 300 ms; DetailExitAnimatorListener receives the
	 * animation events.
	 */
	public void endAnimation () {
		viewPager.setVisibility(View.VISIBLE);
		viewPager.animate()
		         .setInterpolator(interpolator) // 为ViewPropertyAnimator设置插补器
		         .setDuration(300) // 设置动画时长
		         .scaleX(0.0f)  // 设置图像的x缩放
		         .scaleY(0.0f)
		         .setListener(new DetailExitAnimatorListener(this))             // 侦听动画事件
		         .start();         // 开始执行动画
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(app.album.core.AppResources.LayoutRes.library_image_detail_activity);
		findViews();
		readIntentData();
		initBottomBar();
		initTopBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and starts the exit animation instead of finishing at once.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			endAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initBottomBar() {
		applyBottomBarConfig(config, bottomBarHelper);
		// The count starts at the size of the list passed in under SELECT_IMAGE_LIST.
		bottomBarHelper.setBackgroundColorRes(ColorRes.bottom_title_background_second);
		bottomBarHelper.updateCompleteCount(selectedList.size());
		bottomBarHelper.setCompleteClickListener(new DetailBottomBarClickListener(this));

	}

	private void initTopBar() {

		applyTopBarConfig(config, titleBarHelper);
		// In preview mode every page is a picked item, so the right image starts checked;
		// otherwise it follows the adapter, or starts unchecked when there is no strip yet.
		if (isFromPreview()) {
			titleBarHelper.setRightImage(true);
		}
		else {
			if (null != selectAdapter) {
				boolean selected = selectAdapter.isSelected(position);
				titleBarHelper.setRightImage(selected);
			}
			else titleBarHelper.setRightImage(false);
		}
		titleBarHelper.setBackClickListener(new DetailBackClickListener(this));
		titleBarHelper.setImageClickListener(new DetailSelectClickListener(this));
	}

	private void findViews() {

		viewPager = (ViewPager) findViewById(app.album.core.AppResources.IdRes.vp_image_activity);
		topTitleBar = findViewById(app.album.core.AppResources.IdRes.image_top_title_bar);
		bottomTitleBar = findViewById(app.album.core.AppResources.IdRes.image_bottom_title_bar);

		selectRecycler = (android.support.v7.widget.RecyclerView) findViewById(app.album.core.AppResources.IdRes.image_recycleview);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectRecycler.setLayoutManager(manager);

		titleBarHelper = new TitleBar(this, topTitleBar);
		bottomBarHelper = new BottomTitleBar(this, bottomTitleBar);
	}

	private void readIntentData() {

		config = AlbumManager.getConfig();
		if (null != config) {
			maxCount = config.maxCount;
		}
		// Extras are read without null checks, so the Intent must carry POSITION, FROM_BEHAVIOR,
		// IS_SELECT and SELECT_IMAGE_LIST, plus EXTRA_IMAGE_LIST outside preview mode.
		position = getIntent().getExtras().getInt(POSITION);
		fromBehavior = getIntent().getExtras().getString(FROM_BEHAVIOR);
		isSelect = getIntent().getExtras().getBoolean(IS_SELECT);
		selectedList = getIntent().getExtras().getParcelableArrayList(SELECT_IMAGE_LIST);
		if (isFromPreview()) {
			pagerAdapter = new ImageDetailPagerAdapter(this, selectedList);
		}
		else {
			imageList = getIntent().getExtras().getParcelableArrayList(EXTRA_IMAGE_LIST);
			pagerAdapter = new ImageDetailPagerAdapter(this, imageList);
		}
		// The offscreen limit equals the number of picks, so with 3 picks up to 3 pages on each
		// side stay alive; ViewPager raises a value of 0 to its default of 1.
		viewPager.setOffscreenPageLimit(selectedList.size());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		viewPager.setPageTransformer(true, new ZoomPageTransformer());
		viewPager.setCurrentItem(position);
		// An empty initial selection hides the strip and leaves selectAdapter null until the first
		// toggle creates it.
		if (0 == selectedList.size()) {
			selectRecycler.setVisibility(View.GONE);
		}
		else {
			initSelectRecycler();
		}
	}


}
