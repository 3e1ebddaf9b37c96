/*
 * Builds a CursorLoader over external images that fetches only the file path column, newest first.
 * Each delivered cursor becomes two views of the same PhotoBean objects: a flat list, and folders
 * keyed by parent directory name. Both go to the FolderLoadListener in one call. Because the map
 * keeps insertion order and each folder takes its first photo as cover, folders are ordered by
 * their newest photo, and that photo is the cover.
 */
package app.album.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import app.album.core.listener.FolderLoadListener;

import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.bean.PhotoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Loads the media store's images, newest first, and groups them by the folder that holds them.
 */
public class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private Context context;
    private FolderLoadListener listener;

    public FolderLoaderCallbacks(Context context, FolderLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        ArrayList<PhotoBean> photos = new ArrayList<>();
        LinkedHashMap<String, PhotoFolder> folders = new LinkedHashMap<>();
        // A loader can hand over a cursor it delivered before, already read to the end; rewinding
        // lets every delivery read all rows.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            PhotoBean photo = new PhotoBean();
            photo.path = cursor.getString(0);
            photos.add(photo);
            File parent = new File(photo.path).getParentFile();
            // Folders are keyed by directory name only, so /a/Camera and /b/Camera merge into one
            // folder named Camera; a path with no parent goes under the empty name.
            String name = parent == null ? "" : parent.getName();
            PhotoFolder folder = folders.get(name);
            if (folder == null) {
                folder = new PhotoFolder();
                folder.name = name;
                folder.cover = photo;
                folders.put(name, folder);
            }
            folder.photos.add(photo);
        }
        listener.requestSuccess(photos, new ArrayList<>(folders.values()));
    }

    /**
     * Nothing here holds on to the cursor once onLoadFinished has copied its paths.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
