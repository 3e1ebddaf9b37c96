/*
 * FolderLoaderCallbacks calls this once per delivered cursor, passing the flat photo list and the
 * same photo objects grouped into folders.
 */
package app.album.core.listener;

import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.bean.PhotoFolder;

import java.util.ArrayList;

/**
 * Hears all photos and their folders once the media store has been read.
 */
public interface FolderLoadListener {
    void requestSuccess(ArrayList<PhotoBean> photos, ArrayList<PhotoFolder> folders);
}
