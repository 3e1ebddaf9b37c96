/*
 * On the AsyncTask worker, builds a file under PhotoUtils.getAlbumDir, named by
 * PhotoUtils.createImageName plus .jpg, and compresses the first bitmap into it. Back on the main
 * thread, onPostExecute shows a failure toast when the result is null. Otherwise it broadcasts the
 * file to the media scanner and shows its absolute path.
 */
package app.common.album.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import app.photo.ui.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a shown image to the album folder as a JPEG, tells the media scanner, and says how it went.
 */
public class SaveImageTask extends AsyncTask<Bitmap, Void, File> {

    private Activity activity;

    public SaveImageTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(Bitmap... bitmaps) {
        // A missing or null bitmap ends with the same failure toast as a write error.
        if (bitmaps.length == 0 || bitmaps[0] == null) {
            return null;
        }
        File dir = new File(PhotoUtils.getAlbumDir());
        PhotoUtils.createDirectory(dir);
        File file = new File(dir, PhotoUtils.createImageName() + ".jpg");
        // try-with-resources closes the stream on both the success path and the error path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top of the 0 to 100 scale.
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(activity, "已保存到 " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
