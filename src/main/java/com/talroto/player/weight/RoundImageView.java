/*
 * An ImageView that paints its drawable as a circle or a rounded rectangle with an optional
 * stroked border. Each image setter converts the drawable to a bitmap and calls updateShader, as
 * does onSizeChanged. That method builds a BitmapShader, computes the border and image rectangles
 * and the circle radius, and sets a center-crop matrix. onDraw then fills those shapes with the
 * shader paint and strokes the border. updateShader does nothing until the view has a size, so the
 * layout-time call is the one that takes effect.
 */
package com.talroto.player.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.talroto.player.Styleables;
import com.talroto.player.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 圆角控件
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;

    /**
     * This shader is rebuilt in every updateShader and installed on imagePaint, and
     * updateShaderMatrix then sets its local matrix.
     */
    private BitmapShader shader;
    private int borderWidth;
    private final Paint imagePaint;
    private Paint borderPaint;
    private int borderColor = 0;
    private final Matrix shaderMatrix;
    private Bitmap sourceBitmap;
    /**
     * The border rectangle is the whole view. The image rectangle is the same rectangle inset by
     * the border width on every side.
     */
    private RectF borderRect;
    private RectF imageRect;
    private float radius = 10f;
    private int bitmapWidth, bitmapHeight;
    private int imageType = TYPE_CIRCLE;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices 3, 2, 1 and 0 set the type, radius, border width and border color. The
        // radius defaults to 10 dp in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.CircleIndicatorStyleable.RoundImageView);
        imageType = array.getInt(3, TYPE_CIRCLE);
        radius = array.getDimensionPixelOffset(2, dpToPx((int) radius));
        borderWidth = array.getDimensionPixelSize(1, 0);
        borderColor = array.getColor(0, borderColor);
        array.recycle();
        imageRect = new RectF();
        borderRect = new RectF();
        imagePaint = new Paint();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        shaderMatrix = new Matrix();
        imagePaint.setAntiAlias(true);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {

        // A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new
        // ARGB_8888 bitmap.
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;
        try {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // ColorDrawable has no intrinsic size, so a 2 x 2 bitmap is enough to hold its color.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            } else {
                // A non-positive intrinsic size makes createBitmap throw. The exception is printed
                // and null is returned, and updateShader then only invalidates.
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    private void refreshBitmap() {
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    private RectF calculateBounds() {
        int availableHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        int sideLength = Math.min(availableHeight, availableWidth);

        getLeft();
        int verticalOffset = (availableHeight - sideLength) / 2;
        getTop();
        int horizontalOffset = (availableWidth - sideLength) / 2;
        return new RectF(0, 0, getWidth(), getHeight());
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // This works like center-crop. A bitmap relatively wider than the rectangle is scaled to
        // its height and centered horizontally. For a 200 x 100 bitmap in a 100 x 100 rectangle,
        // 200 * 100 > 100 * 100, so scale is 1 and dx is -50, trimming 50 px from each side.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels and shifted to the image rectangle's origin,
        // which moves past the border.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);
        shader.setLocalMatrix(shaderMatrix);
    }

    public void updateShader() {
        // Before layout the view size is 0 x 0, so the rectangles and the matrix cannot be
        // computed yet.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }
        if (sourceBitmap == null) {
            invalidate();
            return;
        }

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();
        borderRect.set(calculateBounds());
        if (imageType == TYPE_CIRCLE) {
            // For a circle the radius fits inside the view less one border width. A 100 x 80 view
            // with a 4 px border gives min(48, 38) = 38.
            radius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);
        }
        imageRect.set(borderRect);
        if (borderWidth > 0) {
            // inset shrinks each side by borderWidth, so the image area loses two border widths in
            // each dimension.
            imageRect.inset(borderWidth, borderWidth);
        }
        updateShaderMatrix();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawables without a positive intrinsic size, ColorDrawable among them, are drawn
        // normally instead of being clipped.
        if (getDrawable() == null
                ||getDrawable().getIntrinsicHeight() <= 0 || getDrawable().getIntrinsicWidth() <= 0)  {
            super.onDraw(canvas);
            LogUtils.log("roundimage" , "super onDraw");
            return;
        }
        LogUtils.log("roundimage" , "initShared ");

        if (imageType == TYPE_CIRCLE) {
            LogUtils.log("roundimage" , "initShared CIRCLE_TYPE");
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), radius, borderPaint);
            // The image circle is half a border width smaller. With a radius of 38 and a 4 px
            // border it fills out to 36, which is where the stroke centered on 38 begins.
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), radius - borderWidth / 2, imagePaint);
        } else {
            LogUtils.log("roundimage" , "initShared Round");
            // The border is stroked on the full rectangle and the image is filled in the inset one
            // with the same corner radius.
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
            canvas.drawRoundRect(imageRect, radius, radius, imagePaint);
        }
    }


    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateShader();
    }

    /**
     * Sets the border color of this {@link RoundImageView}.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        // The color reaches borderPaint only when updateShader next runs.
        this.borderColor = borderColor;
    }

    /**
     * Sets the border width of this {@link RoundImageView} in dp
     */
    public void setBorderWidth(int borderWidth) {
        // The width is converted from dp to pixels and is applied to the paint and the rectangles
        // at the next updateShader.
        this.borderWidth = dpToPx(borderWidth);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        refreshBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        refreshBitmap();
    }
    @Override
    public void setImageResource(@DrawableRes int resId) {

            super.setImageResource(resId);

        refreshBitmap();
    }
    /**
     * 设置 type  {@link #TYPE_CIRCLE} or {@link #TYPE_ROUND}
     */
    public void setImageType(@ImageTypeDef int type) {
        // This only redraws. The circle radius is computed in updateShader.
        imageType = type;
        invalidate();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        refreshBitmap();
    }

    private int dpToPx(int dp) {
        // The result is truncated to an int. At density 1.5, 10 dp gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setRoundRadius(int radius) {
        // For TYPE_CIRCLE, the next updateShader replaces this value with the fitted radius.
        this.radius = dpToPx((int) radius);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageTypeDef {
    }

}
