/*
 * Lists the photo folders found by a loader and puts an extra folder holding every loaded photo at
 * the top. initData starts loader 0 with FolderLoaderCallbacks, which reports back through
 * requestSuccess; that either fills the list or shows the empty view. The screen closes when a
 * child started with request 2000 returns 2001. Back leaves a cancel message in AlbumManager
 * before finishing.
 */
package com.zendalia.albumlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

import app.album.adapter.FolderAdapter;
import app.album.core.loader.FolderLoaderCallbacks;
import app.common.album.manager.AlbumManager;
import app.photo.ui.ActivityUtils;

public class FolderActivity extends AppCompatActivity implements app.album.core.listener.FolderLoadListener {

	private TextView emptyView;
	private ListView listView;
	private FolderAdapter folderAdapter;
	ArrayList<com.zendalia.albumlibrary.bean.PhotoFolder> folders;

	/**
	 * Read from the "is_corp" extra in initData before the loader starts.
	 */
	boolean cropMode;
	private void initData() {
		cropMode = getIntent().getExtras().getBoolean("is_corp");
		FolderLoaderCallbacks callbacks = new FolderLoaderCallbacks(this, this);
		// Loader id 0 with no arguments; this activity is passed for both constructor arguments
		// and implements FolderLoadListener, which declares requestSuccess.
		getSupportLoaderManager().initLoader(0, null, callbacks);
	}

	private void initViews() {
		listView = (ListView) findViewById(app.album.core.AppResources.IdRes.folder_list_view);
		emptyView = (TextView) findViewById(app.album.core.AppResources.IdRes.folder_none);
		initTitleBar(findViewById(app.album.core.AppResources.IdRes.folder_title_bar));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2001 is the result FilmSpareActivity sets when a pick or crop completes, so the folder
		// list closes along with it.
		if (requestCode == 2000 && resultCode == 2001) {
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityUtils.initWindow(this);
		ActivityUtils.setFullScreen(this);
		ActivityUtils.setWindowStyle(Window.FEATURE_NO_TITLE);
		setContentView(app.album.core.AppResources.LayoutRes.library_activity_folder);
		initViews();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: a cancel message is left in AlbumManager for the caller before
		// finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlbumManager.getInstance().setCancelMessage("取消选择图片");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void requestSuccess(ArrayList<com.zendalia.albumlibrary.bean.PhotoBean> photos, ArrayList<com.zendalia.albumlibrary.bean.PhotoFolder> photoFolders) {
		// If either list is empty, the empty view is shown instead of the list.
		if (photos.size() <= 0 || photoFolders.size() <= 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			folders = photoFolders;
			com.zendalia.albumlibrary.bean.PhotoBean photoBean;
			// Copies only the path of each loaded photo into fresh beans for the all-photos
			// folder, so those beans take nothing else from the originals.
			ArrayList<com.zendalia.albumlibrary.bean.PhotoBean> camera = new ArrayList<com.zendalia.albumlibrary.bean.PhotoBean>();
			for (int i = 0; i < photos.size(); i++) {
				photoBean = new PhotoBean();
				photoBean.path = photos.get(i).path;
				camera.add(photoBean);
			}
			com.zendalia.albumlibrary.bean.PhotoFolder ph = new com.zendalia.albumlibrary.bean.PhotoFolder();
			ph.name = "相机胶卷";
			// camera has at least one element here because photos is non-empty in this branch.
			ph.cover = camera.get(0);
			ph.photos.addAll(camera);
			// folders is the same list object as photoFolders, so this insert also puts the new
			// folder first in photoFolders, and the loop below indexes its photos too.
			folders.add(0, ph);
			for (int i = 0; i < photoFolders.size(); i++) {
				for (int j = 0; j < photoFolders.get(i).photos.size(); j++) {

					// Each photo's index is its position inside its own folder, so a folder of
					// three photos gets 0, 1, 2; FilmSpareActivity later uses that index to look
					// photos up in the folder's list.
					photoFolders.get(i).photos.get(j).index = j;
				}
			}
			folderAdapter = new FolderAdapter(this, folders);
			listView.setAdapter(folderAdapter);
			listView.setOnItemClickListener(new FolderItemClickListener(this));
		}
	}

	private void initTitleBar(View decorView) {

		app.photo.ui.TitleBar titleBar = new app.photo.ui.TitleBar(this, decorView);
		titleBar.setBarBackgroundColor(app.album.core.AppResources.ColorRes.c_white)
		        .setBackImage(app.album.core.AppResources.ImageRes.title_black_back)
		        .setBottomLineVisible(true)
		        .hideCancel()
		        .setBackClickListener(new FolderBackClickListener(this));
	}

}
