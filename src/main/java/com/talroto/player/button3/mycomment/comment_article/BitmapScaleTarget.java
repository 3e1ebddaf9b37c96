/*
 * Sizes a downloaded comment image before it is shown. Glide hands the decoded bitmap to
 * onResourceReady. That method scales the bitmap's pixel width by a divisor taken from
 * RequestConstants.gameType, caps the result at the screen width minus 212 pixels, and derives the
 * height from the bitmap's own aspect ratio. The resulting LinearLayout params, with a 10dp top
 * margin, go onto the ImageView, which is then made visible with FIT_XY so the bitmap fills
 * exactly that box. CommentAdapter.addImages creates one instance per strip ImageView and hides
 * the view until this callback runs.
 */
package com.talroto.player.button3.mycomment.comment_article;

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

/**
 * 如果图片的尺寸超出一定的比例，就需要等比例缩放；
 * <p>
 * 1、width = bitmap.getWidth();
 * height = bitmap.getHeight();
 * 2、layoutParams = new LinearLayout.LayoutParams(wrap_content, wrap_content);
 * <p>
 * 3、widthRatio = width / mProportion;
 * 4、realWidth = mScreenWidth * widthRatio > mScreenWidth - 212
 * ? (mScreenWidth - 212)
 * : mScreenWidth * widthRatio;
 * 5、layoutParams.width = (int) realWidth;//图片实际显示的宽度
 * 6、heightRealRatio = height * 1.0f / width;
 * 7、realHeight = (int) (heightRealRatio * realWidth);
 * 8、layoutParams.height = (int) realHeight;//图片实际显示的高度
 */
class BitmapScaleTarget extends SimpleTarget<Bitmap> {

    final CommentAdapter adapter;
    /**
     * The strip view this load was started into; onResourceReady replaces its layout params,
     * bitmap, visibility and scale type.
     */
    final ImageView imageView;

    BitmapScaleTarget(CommentAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        Log.e("Main", "bitmap.getWidth() === " + bitmap.getWidth());
        Log.e("Main", "bitmap.getHeight() === " + bitmap.getHeight());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Each image gets a fresh params object with a 10dp top margin, so earlier sizes of a
        // reused view are not carried over.
        layoutParams.setMargins(0, DensityUtils.dp2px(10.0F), 0, 0);

        // When gameType is "0" the divisor is 375; otherwise the gameType string itself is parsed
        // as the float divisor.
        float mProportion = RequestConstants.gameType.equals("0")
                ? 375.0F
                : Float.valueOf(RequestConstants.gameType);

        // For example, a 750px-wide bitmap with divisor 375 gives a widthRatio of 2.0.
        float widthRatio = width / mProportion;
        Log.e("Main", "bitmapWidth / mProportion === " + widthRatio);
        Log.e("Main", "widthRatio === " + widthRatio);

        int realWidth;

        // The scaled width is truncated to int before the cap check. With ratio 2.0 on a 1080px
        // screen, 2160 exceeds 868, so the width becomes 868. With ratio 0.4, 432 stays under 868
        // and is used as is.
        if ((int) (ScreenUtils.getScreenWidth() * widthRatio) > ScreenUtils.getScreenWidth() - 212) {
            realWidth = ScreenUtils.getScreenWidth() - 212;
        } else {
            realWidth = (int) (widthRatio * ScreenUtils.getScreenWidth());
        }
        Log.e("Main", "realWidth === " + realWidth);

        layoutParams.width = realWidth;//图片实际显示的宽度

        // Float division keeps the aspect ratio exact; 500 over 750 gives about 0.667.
        float heightRealRatio = height * 1f / width;
        Log.e("Main", "heightRealRatio === " + heightRealRatio);

        // Height follows the chosen width at the bitmap's ratio: 0.667 times 868 is about 578.7,
        // which is truncated to 578 below.
        float realHeight = heightRealRatio * realWidth;

        Log.e("Main", "realHeight === " + (int) realHeight);
        layoutParams.height = (int) realHeight;//图片实际显示的高度

        Log.e("Main", "layoutParams.width === " + realWidth);
        Log.e("Main", "layoutParams.height === " + (int) realHeight);

        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
        // FIT_XY stretches the bitmap to the computed box; because the box already has the
        // bitmap's aspect ratio, only rounding differs.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
