/*
 * Checks PhotoPicker's multi-pick path. selectPhotos starts the album's folder screen, a selection
 * set on AlbumManager is uploaded to the test server, and the listener then gets one http URL. The
 * media store holds one image, the needed permissions are granted before the test, and the
 * singleton picker is released afterwards.
 */
package com.talroto.player.files;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import app.common.album.manager.AlbumManager;

import com.talroto.player.network.retrofit.ServerRule;
import com.zendalia.albumlibrary.activity.FolderActivity;
import com.zendalia.albumlibrary.activity.MediaStoreImages;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/**
 * PhotoPicker as the web page uses it: a multi-pick whose photos are uploaded before the list
 * listener hears their URLs (the camera/album sheet is taken by AvatarChangeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    private Application app;
    @Rule
    public final ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers the image with the shadow media store, so the album has one photo to offer.
        MediaStoreImages.put("DCIM/a.jpg");
        // Both permissions are granted up front, so no permission prompt gets in the way of the
        // pick.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // The picker is a per-application singleton, so releasing it keeps this listener out of
        // later tests.
        PhotoPicker.getInstance(app).release();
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
                // A failure is stored as an entry too, so the await ends and the "http" check
                // shows the message.
                urls.add("failed: " + message);
            }
        });
        picker.selectPhotos(1);
        started(FolderActivity.class);

        ArrayList<com.zendalia.albumlibrary.bean.PhotoBean> photos = new ArrayList<>();
        com.zendalia.albumlibrary.bean.PhotoBean bean = new com.zendalia.albumlibrary.bean.PhotoBean();
        bean.path = photo.getAbsolutePath();
        photos.add(bean);
        // Setting the selection on AlbumManager stands for the user finishing the pick, which
        // starts the upload.
        AlbumManager.getInstance().setSelected(photos);
        await(() -> !urls.isEmpty());
        assertEquals(1, urls.size());
        // The uploaded path comes back as a server URL, not the local file path.
        assertTrue(urls.get(0), urls.get(0).startsWith("http"));
    }
}
