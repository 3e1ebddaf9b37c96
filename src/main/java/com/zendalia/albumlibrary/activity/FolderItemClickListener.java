/*
 * Builds an Intent for FilmSpareActivity that carries the tapped folder's photos and name as a
 * parcelable PhotoInfo, along with the crop flag, and starts it for a result with request code
 * 2000.
 */
package com.zendalia.albumlibrary.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zendalia.albumlibrary.bean.PhotoFolder;
import com.zendalia.albumlibrary.bean.PhotoInfo;

/**
 * Opens the tapped folder's photo grid; its result 2001 closes the folder list too.
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {
    private final FolderActivity activity;

    FolderItemClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoFolder folder = activity.folders.get(position);
        Intent intent = new Intent(activity, FilmSpareActivity.class);
        // The photos are parcelled into the intent, so the grid screen works on copies rather than
        // on the folder's own list.
        intent.putExtra("type", new PhotoInfo(folder.photos, folder.name));
        intent.putExtra("is_corp", activity.cropMode);
        activity.startActivityForResult(intent, 2000);
    }
}
