/*
 * Stores a cancel message in the AlbumManager singleton before finishing, so code that reads the
 * manager after this screen closes can tell that the pick was abandoned.
 */
package com.zendalia.albumlibrary.activity;

import android.view.View;

import app.common.album.manager.AlbumManager;

/**
 * The title's back arrow: like the back key, it reports the pick as cancelled and closes.
 */
class FolderBackClickListener implements View.OnClickListener {
    private final FolderActivity activity;

    FolderBackClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumManager.getInstance().setCancelMessage("取消选择图片");
        activity.finish();
    }
}
