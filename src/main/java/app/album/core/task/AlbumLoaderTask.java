/*
 * Queries the path column of every external image, oldest first, on the AsyncTask worker thread,
 * and numbers each photo by its place in the result, so index 0 is the oldest. The progress text
 * and the finished list reach the AlbumDataListener on the main thread through onProgressUpdate
 * and onPostExecute. setDataListener therefore has to be called before execute for either one to
 * be heard.
 */
package app.album.core.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.album.core.listener.AlbumDataListener;

import com.zendalia.albumlibrary.bean.PhotoBean;

import java.util.ArrayList;

/**
 * Reads every image of the media store, oldest first, off the main thread.
 */
public class AlbumLoaderTask extends AsyncTask<ArrayList, String, ArrayList<PhotoBean>> {

    private Context context;
    private AlbumDataListener dataListener;

    public AlbumLoaderTask(Context context) {
        // Only the application context is kept, so the running task holds no activity.
        this.context = context.getApplicationContext();
    }

    public void setDataListener(AlbumDataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    protected ArrayList<PhotoBean> doInBackground(ArrayList... params) {
        publishProgress("正在加载...");
        ArrayList<PhotoBean> photos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhotoBean photo = new PhotoBean();
                photo.path = cursor.getString(0);
                photo.index = photos.size();
                photos.add(photo);
            }
            cursor.close();
        }
        return photos;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (dataListener != null) {
            dataListener.onChangeUi(values[0]);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<PhotoBean> photos) {
        // With no listener set, the list is dropped.
        if (dataListener != null) {
            dataListener.onRequestData(photos);
        }
    }
}
