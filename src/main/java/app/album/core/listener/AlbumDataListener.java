/*
 * Receives the progress text and then the full photo list from AlbumLoaderTask, both on the main
 * thread.
 */
package app.album.core.listener;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * Hears the progress text and the result of loading all photos.
 */
public interface AlbumDataListener {
    void onChangeUi(String loadingText);

    void onRequestData(ArrayList<PhotoBean> photos);
}
