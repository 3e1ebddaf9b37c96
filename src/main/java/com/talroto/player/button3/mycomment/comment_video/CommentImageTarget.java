/*
 * Glide target that, when an attached comment image's bitmap arrives, sizes its ImageView and then
 * shows the bitmap stretched to that size. The width is scaled from the bitmap width and capped,
 * and the height keeps the bitmap's aspect ratio.
 */
package com.talroto.player.button3.mycomment.comment_video;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.utilslibrary.DensityUtils;
import com.android.utilslibrary.ScreenUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talroto.player.util.RequestConstants;

class CommentImageTarget extends SimpleTarget<Bitmap> {
    final CommentAdapter adapter;
    final ImageView imageView;

    CommentImageTarget(CommentAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Log.e("Main", "bitmap.getWidth() === " + resource.getWidth());
        Log.e("Main", "bitmap.getHeight() === " + resource.getHeight());
        int imageWidth = resource.getWidth();
        int iamgeHeight = resource.getHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dp2px(10), 0, 0);
        float realDpi = 375f;
        // The divisor is 375 unless RequestConstants.gameType is something other than "0", in
        // which case that string is parsed with Float.valueOf.
        if (!RequestConstants.gameType.equals("0")) realDpi = Float.valueOf(RequestConstants.gameType);
        float widthRatio = imageWidth / realDpi;
        Log.e("Main", "widthRatio === " + widthRatio);
        // Example: a 750-pixel-wide bitmap with realDpi 375 gives widthRatio 2.0. On a 1080-pixel
        // screen that is 2160, which the next check caps at 1080 − 212 = 868.
        int realWidth = (int) (widthRatio * (ScreenUtils.getScreenWidth()));
        if (realWidth > (ScreenUtils.getScreenWidth() - 212)) {
            realWidth = ScreenUtils.getScreenWidth() - 212;
        }
        Log.e("Main", "realWidth === " + realWidth);
        layoutParams.width = realWidth;
        // The height follows the bitmap's own ratio: a 750×375 bitmap gives 0.5, so a width of 868
        // yields 434.
        float heightRealRatio = (iamgeHeight * 1.0f / imageWidth);
        Log.e("Main", "heightRealRatio === " + heightRealRatio);
        int realHeight = (int) (heightRealRatio * realWidth);
        Log.e("Main", "realHeight === " + realHeight);
        layoutParams.height = realHeight;
        Log.e("Main", "layoutParams.width === " + layoutParams.width);
        Log.e("Main", "layoutParams.height === " + layoutParams.height);

        // New LinearLayout params, with a 10dp top margin, replace any already set, since the
        // views sit in the adapter's LinearLayout group.
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(resource);
        imageView.setVisibility(View.VISIBLE);
        // FIT_XY fills the computed box, which matches the bitmap's ratio up to integer
        // truncation.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
