/*
 * Glide target that turns a loaded bitmap into an inline image in the post body. It rescales the
 * bitmap, saves a compressed copy, wraps that copy's path in <img> markup that carries an
 * ImageSpan, and inserts it at the cursor with surrounding newlines.
 */
package com.talroto.player.button2.editpost;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.android.utilslibrary.AppContextHolder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talroto.player.support.upload.ImageUtil;

class ImageSpanTarget extends SimpleTarget<Bitmap> {

    final EditPostActivity activity;
    final int width;
    final int height;
    final String imagePath;

    ImageSpanTarget(EditPostActivity activity, int width, int height, String path) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.imagePath = path;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Scales to the exact width and height that setImage computed.
        Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The returned path, not the picked original, goes into the markup, so the post text
        // refers to the compressed file.
        String compressedPath = ImageUtil.getInstance(AppContextHolder.getContext()).saveCompressed(compressedBitmap, imagePath, 100);
        ImageSpan imageSpan = new ImageSpan(activity, compressedBitmap);
        // countImages and endsWithEmptyLine both split on the closing tag produced here.
        String img_path = "<img>\"" + compressedPath + "\" </img>";
        SpannableString ss = new SpannableString(img_path);
        // The span covers the whole marker so it shows as a picture, and exclusive edges keep
        // typed text next to it out of the span.
        ss.setSpan(imageSpan, 0, img_path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int offset = activity.mStartPerformTv.getSelectionStart();
        Editable editable = activity.mStartPerformTv.getEditableText();
        // In an empty body the image is followed by two newlines and the cursor moves to the end.
        if (TextUtils.isEmpty(editable.toString())) {
            editable.append(ss);
            editable.append("\n");
            editable.append("\n");
            activity.mStartPerformTv.setSelection(activity.mStartPerformTv.getText().length());
        } else if (offset >= editable.length()) {
            // At the end of the text a leading newline is added unless the text already ends with
            // the two newlines left by a previous image.
            if (activity.endsWithEmptyLine()) {
                editable.append(ss);
                editable.append("\n");
                editable.append("\n");
            } else {
                editable.append("\n");
                editable.append(ss);
                editable.append("\n");
                editable.append("\n");
            }
            activity.mStartPerformTv.setSelection(activity.mStartPerformTv.getText().length());
        } else {
            // In the middle, at offset 5 a newline goes to 5, the marker to 6 and a newline after
            // it; the cursor is not moved.
            editable.insert(offset, "\n");
            editable.insert(offset + 1, ss);
            editable.insert(offset + 1 + ss.length(), "\n");
        }
    }
}
