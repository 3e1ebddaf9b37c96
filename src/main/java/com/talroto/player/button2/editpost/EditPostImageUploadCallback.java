/*
 * Handles the censor verdict for one image in a chain of uploads: imagePath is the image just
 * checked and images holds the ones still waiting, which go back to uploadImages to continue.
 * Verdicts that arrive after the activity is no longer alive are ignored.
 */
package com.talroto.player.button2.editpost;

import com.talroto.player.imagecensor.ImageCensorManager;
import com.talroto.player.util.ToastUtils;

import java.util.List;

class EditPostImageUploadCallback implements ImageCensorManager.ImageCensorCallback {

    final EditPostActivity activity;
    final String imagePath;
    final List images;

    EditPostImageUploadCallback(EditPostActivity activity, String imagePath, List images) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.images = images;
    }

    @Override
    public void onSexy() {
        // A flagged image is dropped, never passed to setImage, but the remaining images still
        // carry on.
        if (activity.alive) {
            activity.retryCount = 0;
            ToastUtils.showToast("你的图片太...服务器不好意思了呢", 0);
            activity.uploadImages(images);
        }
    }

    @Override
    public void onNormal() {
        if (activity.alive) {
            activity.retryCount = 0;
            activity.setImage(imagePath);
            // 还有图片需要上传
            if (images != null && images.size() > 0)
                activity.uploadImages(images);
        }
    }

    @Override
    public void onError(String message) {
        if (activity.alive) {
            // While retryCount is below 2 the same image is checked again; after that it is
            // accepted, so one failing check does not stop the chain.
            if (activity.retryCount < 2) {
                activity.uploadImageThenRest(imagePath, images);
            } else { // 放行
                activity.retryCount = 0;
                activity.setImage(imagePath);
                activity.uploadImages(images);
            }
        }
    }

}
