package com.talroto.player.files;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.common.album.manager.AlbumManager;

import com.talroto.player.network.retrofit.ServerRule;
import com.zendalia.albumlibrary.activity.FolderActivity;
import com.zendalia.albumlibrary.activity.MediaStoreImages;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

/**
 * PhotoPicker as its callers use it: the camera/album sheet, and the web page's multi-pick whose
 * photos are uploaded before the list listener hears their URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    private Application app;
    @Rule
    public final ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStoreImages.put("DCIM/a.jpg");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        PhotoPicker.getInstance(app).release();
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sheetChoiceOpensTheAlbum() {
        Robolectric.buildActivity(Activity.class).setup();
        PhotoPicker picker = PhotoPicker.getInstance(app);
        picker.takePhotoList(1);
        picker.showPhotoSourceDialog();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        button(sheet.getWindow().getDecorView(), "相册选择").performClick();
        ShadowLooper.idleMainLooper();
        started(FolderActivity.class);
    }

    @Test
    public void webMultiPickUploadsThePicks() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
        final ArrayList<String> urls = new ArrayList<>();
        PhotoPicker picker = PhotoPicker.getInstance(app);
        picker.setPhotoListener(new PhotoListCallback() {
            @Override
            public void onPhotosSelected(ArrayList<String> uploaded) {
                urls.addAll(uploaded);
            }

            @Override
            public void onPhotoFailed(String message) {
                urls.add("failed: " + message);
            }
        });
        picker.selectPhotos(1);
        started(FolderActivity.class);

        ArrayList<com.zendalia.albumlibrary.bean.PhotoBean> photos = new ArrayList<>();
        com.zendalia.albumlibrary.bean.PhotoBean bean = new com.zendalia.albumlibrary.bean.PhotoBean();
        bean.path = photo.getAbsolutePath();
        photos.add(bean);
        AlbumManager.getInstance().setSelected(photos);
        await(() -> !urls.isEmpty());
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).startsWith("http"));
    }
}
