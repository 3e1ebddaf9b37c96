/*
 * Receives a comment image bitmap from Glide and sizes its ImageView before showing it. The width
 * scales the bitmap against a reference width and the screen width, and is capped at the screen
 * width minus 212 pixels. The height keeps the bitmap's aspect ratio, and the view stays hidden
 * until this method runs.
 */
package com.talroto.player.button3.mycomment.comment_chat;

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

/** 图片加载目标 */
class CommentImageLoadTarget extends SimpleTarget<Bitmap> {
    final CommentListAdapter adapter;
    final ImageView imageView;

    CommentImageLoadTarget(CommentListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        Log.e("Main", "bitmap.getWidth() === " + bitmap.getWidth());
        Log.e("Main", "bitmap.getHeight() === " + bitmap.getHeight());
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dp2px(10.0F), 0, 0);
        float mProportion;
        // A gameType of "0" uses 375 as the reference width. Any other value must parse as a
        // float, or Float.valueOf throws.
        if (RequestConstants.gameType.equals("0")) {
            mProportion = 375.0f;
        } else {
            mProportion = Float.valueOf(RequestConstants.gameType);
        }
        float widthRatio = bitmapWidth / mProportion;
        Log.e("Main", "bitmapWidth / mProportion === " + widthRatio);
        Log.e("Main", "widthRatio === " + widthRatio);
        int realWidth;
        // Example with reference 375, a bitmap 750 wide and a screen 1080 wide: the ratio 2.0
        // gives 2160, which is above 868, so the width is capped at 868.
        if ((int) (widthRatio * ScreenUtils.getScreenWidth()) > ScreenUtils.getScreenWidth() - 212) {
            realWidth = ScreenUtils.getScreenWidth() - 212;
        } else {
            realWidth = (int) (widthRatio * ScreenUtils.getScreenWidth());
        }
        Log.e("Main", "realWidth === " + realWidth);
        layoutParams.width = realWidth;

        // A 750×500 bitmap gives a ratio of about 0.667, so a width of 868 yields a height of 578
        // after truncation.
        float heightRealRatio = bitmapHeight * 1f / bitmapWidth;
        Log.e("Main", "heightRealRatio === " + heightRealRatio);
        int realHeight = (int) (heightRealRatio * realWidth);
        Log.e("Main", "realHeight === " + realHeight);
        layoutParams.height = realHeight;

        Log.e("Main", "layoutParams.width === " + realWidth);
        Log.e("Main", "layoutParams.height === " + realHeight);

        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);

        imageView.setVisibility(View.VISIBLE);
        // FIT_XY stretches the bitmap to exactly the computed size, and that size already keeps
        // its proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
