/*
 * Handles item clicks in the preview pager's save dialog. Index 0 captures the image view's
 * drawing cache and passes the bitmap to a new SaveImageTask built with the hosting activity.
 * Index 1, the cancel entry, saves nothing.
 */
package app.album.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.zendalia.albumlibrary.view.PinchImageView;

import app.common.album.task.SaveImageTask;

class PreviewSaveDialogListener implements DialogInterface.OnClickListener {
    final ImagePreviewPagerAdapter adapter;
    final PinchImageView view;
    final AlertDialog.Builder builder;

    PreviewSaveDialogListener(ImagePreviewPagerAdapter adapter, PinchImageView view, AlertDialog.Builder builder) {
        this.adapter = adapter;
        this.view = view;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Turning the cache on first lets getDrawingCache render the view's current
                // pixels; when it still returns null, no task is started.
                view.setDrawingCacheEnabled(true);
                Bitmap bitmap = view.getDrawingCache();
                if (bitmap != null) {
                    SaveImageTask saveAsyncTask = new SaveImageTask(adapter.activity);
                    saveAsyncTask.execute(bitmap);
                }
                break;
            case 1:
                builder.show().dismiss();
                break;
            default:
                break;
        }
    }
}
