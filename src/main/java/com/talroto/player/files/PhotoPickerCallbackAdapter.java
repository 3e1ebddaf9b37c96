/*
 * Bridges UploadManager back to the picker. The upload result goes to the picker's photoListener
 * as it stands at callback time, so a listener cleared by release receives nothing.
 */
package com.talroto.player.files;

import com.talroto.player.support.upload.UploadManager;

import java.util.ArrayList;

class PhotoPickerCallbackAdapter implements UploadManager.UploadCallback {
    final PhotoPicker picker;

    PhotoPickerCallbackAdapter(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onStart() {
        if (this.picker.photoListener != null) {
            this.picker.photoListener.onPhotoFailed("获取图片地址失败！");
        }

    }

    @Override
    public void onComplete(ArrayList<String> urls) {
        if (this.picker.photoListener != null) {
            this.picker.photoListener.onPhotosSelected(urls);
        }

    }
}
