/*
 * Builds the previewer with two image paths, starting at the second one, and checks the page
 * count, the current page, that a tap finishes the activity and that a long press followed by the
 * dialog's first item writes one file to the album folder.
 */
package com.talroto.player.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import app.photo.ui.PhotoUtils;

import com.wanme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The remote image viewer: pages of the images it is given, a tap closes it, a long press saves the
 * shown image.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    private ImagePreviewActivity open() {
        // Index 1 selects "/photos/2.jpg", the second of the two pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra(ImagePreviewPresenter.IMAGE_LIST_KEY, new ArrayList<>(Arrays.asList("/photos/1.jpg", "/photos/2.jpg")))
                .putExtra(ImagePreviewPresenter.IMAGE_LIST_INDEX_KEY, 1);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGivenImageAndATapCloses() {
        ImagePreviewActivity activity = open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_preview_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        // The close is run after the main looper has idled through a second of queued work.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressSavesTheShownImage() throws Exception {
        // Saving needs mounted external storage, which Robolectric does not report by default.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImagePreviewActivity activity = open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_preview_vp);
        ImageView page = (ImageView) pager.getChildAt(0);
        // Gives the page an 8 by 8 bitmap and an 8 by 8 layout, so there is an image to save and a
        // view to press.
        page.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        page.layout(0, 0, 8, 8);
        page.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        File dir = new File(PhotoUtils.getAlbumDir());
        long end = System.currentTimeMillis() + 5000;
        // Sleeps and idles the main looper by turns, for up to 5 seconds, until the album folder
        // has a file.
        while ((dir.listFiles() == null || dir.listFiles().length == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, dir.listFiles().length);
    }
}
