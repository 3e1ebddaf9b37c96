/*
 * Application-wide helper for picked images. getScaledSize reads only an image's bounds to work
 * out its display size, and saveCompressed writes a JPEG copy under the cache directory. The
 * singleton keeps the application context, so the kind of context the first caller passes does not
 * matter.
 */
package com.talroto.player.support.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Sizes and copies of local images for the post editor.
 */
public class ImageUtil {

    private static ImageUtil instance;

    private final Context context;

    private ImageUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static synchronized ImageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtil(context);
        }
        return instance;
    }

    /**
     * Width and height to show the image at: its own size, shrunk to the screen width when wider,
     * keeping its shape. {0, 0} when the file is not an image.
     */
    public int[] getScaledSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // A file that does not decode as an image leaves non-positive sizes, which are caught
        // here.
        if (width <= 0 || height <= 0) {
            return new int[]{0, 0};
        }
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (width > maxWidth) {
            // Long arithmetic keeps height * maxWidth from overflowing int. For example, 2160x3840
            // on a 1080 px wide screen becomes 1080x1920.
            height = (int) ((long) height * maxWidth / width);
            width = maxWidth;
        }
        return new int[]{width, height};
    }

    /**
     * Writes the bitmap as a JPEG of the given quality into the cache, named after the source
     * image, and returns its path; the source path when it cannot be written.
     */
    public String saveCompressed(Bitmap bitmap, String imagePath, int quality) {
        String name = new File(imagePath).getName();
        int dot = name.lastIndexOf('.');
        // The copy keeps the source's base name with .jpg, so photo.png becomes
        // compressed/photo.jpg. A name whose only dot leads, such as .hidden, stays whole and
        // gives .hidden.jpg. Sources sharing a base name share one file, the later one overwriting
        // it.
        File file = new File(new File(context.getCacheDir(), "compressed"), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Only opening the file throws IOException here, and in that case the caller gets the
            // original path back.
            return imagePath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
