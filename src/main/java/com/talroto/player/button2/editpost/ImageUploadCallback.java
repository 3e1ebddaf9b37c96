/*
 * Result handler for one image's censor check; it does nothing once the activity is destroyed.
 * Flagged images are rejected with a toast, passing ones are inserted, and errors trigger a retry.
 */
package com.talroto.player.button2.editpost;

import com.talroto.player.imagecensor.ImageCensorManager;
import com.talroto.player.util.ToastUtils;

class ImageUploadCallback implements ImageCensorManager.ImageCensorCallback {

    final EditPostActivity activity;
    final String imagePath;

    ImageUploadCallback(EditPostActivity activity, String path) {
        this.activity = activity;
        this.imagePath = path;
    }

    @Override
    public void onSexy() {
        if (activity.alive) {
            activity.retryCount = 0;
            ToastUtils.showToast("你的图片太...服务器不好意思了呢", 0);
        }
    }

    @Override
    public void onNormal() {
        if (activity.alive) {
            activity.retryCount = 0;
            activity.setImage(imagePath);
        }
    }

    @Override
    public void onError(String error) {
        if (activity.alive) {
            // uploadImage set the count to 1, so the first error retries at 2 and the second error
            // inserts the image without a passing result.
            if (activity.retryCount < 2) {
                activity.uploadImage(imagePath);
            } else {
                activity.retryCount = 0;
                activity.setImage(imagePath);
            }
        }
    }
}
