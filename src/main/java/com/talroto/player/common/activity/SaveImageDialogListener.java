/*
 * Handles the choice in the save-image dialog built by PhotoPagerAdapter.saveImage, acting on the
 * image view that was long-pressed. Index 0 saves what the view currently shows, and index 1
 * closes the dialog.
 */
package com.talroto.player.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.common.album.task.SaveImageTask;
import com.zendalia.albumlibrary.view.PinchImageView;

class SaveImageDialogListener implements DialogInterface.OnClickListener {
    final PhotoPagerAdapter adapter;
    final PinchImageView imageView;
    final AlertDialog.Builder builder;

    SaveImageDialogListener(PhotoPagerAdapter adapter, PinchImageView imageView, AlertDialog.Builder builder) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0:
                // The cache must be enabled before getDrawingCache, so the bitmap is what the view
                // currently draws, including any zoom.
                this.imageView.setDrawingCacheEnabled(true);
                Bitmap bitmap = this.imageView.getDrawingCache();
                // A null bitmap, for example a view that has nothing to draw, skips the save
                // quietly; otherwise the host's view is cast to ImagePreviewView to get the
                // activity that SaveImageTask runs against.
                if (bitmap != null) {
                    (new SaveImageTask(((ImagePreviewView)this.adapter.host.getView()).getActivity())).execute(new Bitmap[]{bitmap});
                }
                break;
            case 1:
                // Shows the builder again and dismisses the result at once; nothing is saved.
                this.builder.show().dismiss();
        }

    }
}
