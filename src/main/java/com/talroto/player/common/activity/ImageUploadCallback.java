/*
 * Receives the censor verdict for one picked photo and advances the upload chain held in
 * DetailWebPresenter. A clean photo keeps its place, a flagged one is removed from imageUrls with
 * a toast, and an error retries the photo. Each path then checks the next pending photo or, when
 * none remain, sends the remaining URLs to the page.
 */
package com.talroto.player.common.activity;

import android.widget.Toast;

import com.talroto.player.imagecensor.ImageCensorManager;
import com.talroto.player.util.ToastUtils;

class ImageUploadCallback implements ImageCensorManager.ImageCensorCallback {
    final DetailWebPresenter presenter;
    final String imageUrl;

    ImageUploadCallback(DetailWebPresenter presenter, final String imageUrl) {
        this.presenter = presenter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSexy() {
        presenter.uploadRetryCount = 0;
        ToastUtils.showToast("你的图片太...服务器不好意思了呢", Toast.LENGTH_SHORT);
        presenter.imageUrls.remove(this.imageUrl);

        if (presenter.pendingImageUrls.size() > 0) {
            presenter.uploadNext(presenter.pendingImageUrls);
        } else {
            presenter.sendPhotosToJs(presenter.imageUrls);
        }
    }

    @Override
    public void onNormal() {
        presenter.uploadRetryCount = 0;

        if (presenter.pendingImageUrls.size() > 0) {
            presenter.uploadNext(presenter.pendingImageUrls);
        } else {
            presenter.sendPhotosToJs(presenter.imageUrls);
        }
    }

    @Override
    public void onError(String error) {
        // Retries the same photo while fewer than two attempts were made; after the second failure
        // the photo stays in imageUrls and is reported like an accepted one.
        if (presenter.uploadRetryCount < 2) {
            presenter.uploadImage(imageUrl);
        } else {
            presenter.uploadRetryCount = 0;
            if (presenter.pendingImageUrls.size() > 0) {
                presenter.uploadNext(presenter.pendingImageUrls);
            } else {
                presenter.sendPhotosToJs(presenter.imageUrls);
            }
        }
    }
}
