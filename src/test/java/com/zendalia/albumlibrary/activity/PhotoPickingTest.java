/*
 * Runs the photo picker screens end to end with Robolectric over three images from
 * MediaStoreImages: a and b under DCIM and c under Pictures, listed c, b, a. Each test starts from
 * the picker session and listener set up in setUp and drives the screens by clicking their views.
 * It moves between activities by taking the intent one activity started and building the next
 * activity from it. Everything the listener hears is appended to results, so results.get(0) is the
 * test's first callback.
 */
package com.zendalia.albumlibrary.activity;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.forResult;
import static com.talroto.player.TestSupport.start;
import static com.talroto.player.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.album.library.R;
import app.common.album.manager.AlbumManager;

import com.talroto.player.files.PhotoPicker;
import com.talroto.player.files.PhotoRequestListener;
import com.zendalia.albumlibrary.bean.PhotoBean;
import com.zendalia.albumlibrary.bean.PhotoFolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The picker as the app drives it: a session prepared through PhotoPicker, the album, camera and
 * all-photo grid screens, and the result delivered to the PhotoRequestListener.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickingTest {

    /**
     * The listener fills this in call order, and the tests read it by index.
     */
    private final ArrayList<Object> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the storage roots of the first test that used it; this test's differ.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // With the newest first, the order is c.jpg, b.jpg, a.jpg.
        MediaStoreImages.put("DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.jpg");
        PhotoPicker picker = PhotoPicker.getInstance(app);
        picker.takePhotoList(2);
        picker.setListener(new PhotoRequestListener() {
            @Override
            public void onRequestPhoto(String path) {
                results.add(path);
            }

            @Override
            public void onRequestPhotoList(ArrayList<PhotoBean> photos) {
                results.add(photos);
            }

            @Override
            public void onPhotoFailed(String message) {
                results.add("failed: " + message);
            }
        });
    }

    @After
    public void tearDown() {
        // Releases the shared picker that setUp configured, after every test.
        PhotoPicker.getInstance(app).release();
    }

    @Test
    public void folderPhotosArePickedAndReturned() throws Exception {
        AlbumManager.getInstance(app).pickPhoto(false);
        // pickPhoto starts FolderActivity, and the test builds that activity from the started
        // intent.
        FolderActivity folders = start(FolderActivity.class, started(FolderActivity.class));
        final ListView list = (ListView) folders.findViewById(R.id.folder_list_view);
        // The adapter is set later than the activity's setup, so the test waits for it.
        await(() -> list.getAdapter() != null);
        PhotoFolder all = (PhotoFolder) list.getAdapter().getItem(0);
        // Entry 0 is the all-photos folder with all three images. The list holds it plus one entry
        // per folder, three in all.
        assertEquals("相机胶卷", all.name);
        assertEquals(3, all.photos.size());
        assertEquals(3, list.getAdapter().getCount());

        // Position 2 holds two photos, b then a, as the grid count below and the picked a.jpg
        // show.
        list.performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult forResult = forResult(folders, FilmSpareActivity.class.getName());
        // FolderActivity opens the photo grid for a result with request code 2000.
        assertEquals(2000, forResult.requestCode);
        FilmSpareActivity film = start(FilmSpareActivity.class, forResult.intent);
        GridView grid = (GridView) film.findViewById(R.id.film_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 of [b, a] is a.jpg, and its check box selects it.
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.iv_check).performClick();
        // title_bar_cancle delivers the selection: one photo to the listener and result code 2001
        // for FolderActivity.
        film.findViewById(R.id.title_bar_cancle).performClick();

        ArrayList<?> picked = (ArrayList<?>) results.get(0);
        assertEquals(1, picked.size());
        assertTrue(((PhotoBean) picked.get(0)).path.endsWith("DCIM/a.jpg"));
        assertEquals(2001, shadowOf(film).getResultCode());
    }

    /** Picks the first folder and taps its first photo, which opens the preview. */
    private FilmSpareActivity tapFirstPhoto(boolean crop) throws Exception {
        // Only cropResultReachesTheRecreatedPreview passes true for crop.
        AlbumManager.getInstance(app).pickPhoto(crop);
        FolderActivity folders = start(FolderActivity.class, started(FolderActivity.class));
        final ListView list = (ListView) folders.findViewById(R.id.folder_list_view);
        await(() -> list.getAdapter() != null);
        // Position 0 is the all-photos folder, whose first cell is the newest file, c.jpg.
        list.performItemClick(null, 0, 0);
        FilmSpareActivity film = start(FilmSpareActivity.class, forResult(folders, FilmSpareActivity.class.getName()).intent);
        GridView grid = (GridView) film.findViewById(R.id.film_gridview);
        // Tapping the image rather than the check box opens the preview instead of selecting.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image).performClick();
        return film;
    }

    @Test
    public void previewTogglesTheSelectionAndHandsItBack() throws Exception {
        FilmSpareActivity film = tapFirstPhoto(false);

        ShadowActivity.IntentForResult preview = forResult(film, ImagePreviewActivity.class.getName());
        // The preview is opened for a result with request code 1000.
        assertEquals(1000, preview.requestCode);
        ImagePreviewActivity pager = start(ImagePreviewActivity.class, preview.intent);
        pager.findViewById(R.id.preview_preview_select).performClick();
        // Select then back gives result 1003, with select_list holding the one tapped photo,
        // c.jpg.
        pager.findViewById(R.id.title_bar_back).performClick();

        assertEquals(1003, shadowOf(pager).getResultCode());
        ArrayList<PhotoBean> back = shadowOf(pager).getResultIntent().getParcelableArrayListExtra("select_list");
        assertEquals(1, back.size());
        assertTrue(back.get(0).path.endsWith("Pictures/c.jpg"));
    }

    @Test
    public void cameraPhotoIsReturnedAndCanBeCropped() throws Exception {
        AlbumManager.getInstance(app).takePhoto(false);
        CameraActivity camera = start(CameraActivity.class, started(CameraActivity.class));
        // CameraActivity asks the system camera for a picture, and the test answers RESULT_OK with
        // no data.
        ShadowActivity.IntentForResult capture = forResult(camera, MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Without crop, the listener gets a .jpg path at once and the camera screen closes.
        assertTrue(((String) results.get(0)).endsWith(".jpg"));
        assertTrue(camera.isFinishing());

        // This second round uses crop, and its path lands at index 1 because the first round's
        // path stays at 0.
        AlbumManager.getInstance(app).takePhoto(true);
        camera = start(CameraActivity.class, started(CameraActivity.class));
        capture = forResult(camera, MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // After capture the photo goes to the system crop action, and its OK result gives a path
        // containing Crop.
        ShadowActivity.IntentForResult crop = forResult(camera, "com.android.camera.action.CROP");
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(((String) results.get(1)).contains("Crop"));
    }

    private GridView loadedGrid(Activity activity, int id) throws Exception {
        final GridView grid = (GridView) activity.findViewById(id);
        // The grid's adapter is set only after loading, so the test waits for it.
        await(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void albumGridSelectionIsReviewedThenReturned() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = loadedGrid(album, R.id.gridview);
        // AlbumActivity shows all three images in one grid.
        assertEquals(3, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_check).performClick();
        // The done label counts the checked photos.
        assertEquals("完成(1)", ((TextView) album.findViewById(R.id.bottom_title_complete)).getText().toString());

        album.findViewById(R.id.bottom_title_preview).performClick();
        // The preview button opens ImageDetailActivity for a result, carrying the selection.
        Intent review = shadowOf(album).getNextStartedActivityForResult().intent;
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, review).setup().get();
        detail.findViewById(R.id.bottom_title_complete).performClick();
        // Its done button ends with result 1000 and already hands the one photo to the listener.
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals(1, ((ArrayList<?>) results.get(0)).size());

        // Done on the grid calls the listener again with the same photo and closes the screen.
        album.findViewById(R.id.bottom_title_complete).performClick();
        assertEquals(((PhotoBean) ((ArrayList<?>) results.get(0)).get(0)).path, ((PhotoBean) ((ArrayList<?>) results.get(1)).get(0)).path);
        assertTrue(album.isFinishing());
    }

    @Test
    public void albumGridPreviewHandsBackThePhotoCheckedThere() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = loadedGrid(album, R.id.gridview);
        // Cell 2 is the oldest file, a.jpg. Tapping its image opens the preview, where select
        // checks it.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_image).performClick();
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, forResult(album, ImagePreviewActivity.class.getName()).intent);
        preview.findViewById(R.id.preview_preview_select).performClick();
        preview.findViewById(R.id.title_bar_cancle).performClick();
        assertTrue(((PhotoBean) ((ArrayList<?>) results.get(0)).get(0)).path.endsWith("DCIM/a.jpg"));
    }

    @Test
    public void filmGridDoneReturnsThePicks() throws Exception {
        // FilmActivity is built directly from an intent carrying is_corp false, not through
        // FolderActivity.
        Intent intent = new Intent(app, FilmActivity.class).putExtra("is_corp", false);
        FilmActivity film = Robolectric.buildActivity(FilmActivity.class, intent).setup().get();
        GridView grid = loadedGrid(film, R.id.film_gridview);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_check).performClick();
        film.findViewById(R.id.title_bar_cancle).performClick();
        assertEquals(1, ((ArrayList<?>) results.get(0)).size());
        assertTrue(film.isFinishing());
    }

    @Test
    public void emptyAlbumCompleteEndsWithAnEmptyPick() throws Exception {
        // Empties the list that put() filled in setUp, so the album query returns no rows.
        MediaStoreImages.paths.clear();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        final View loading = album.findViewById(R.id.grid_loading);
        // The loading view is hidden once the empty load has finished.
        await(() -> loading.getVisibility() == View.GONE);
        album.findViewById(R.id.bottom_title_complete).performClick();
        // Done with nothing picked still calls the listener once, with an empty list.
        assertEquals(1, results.size());
        assertTrue(((ArrayList<?>) results.get(0)).isEmpty());
        assertTrue(album.isFinishing());
    }

    @Test
    public void cropResultReachesTheRecreatedPreview() throws Exception {
        FilmSpareActivity film = tapFirstPhoto(true);
        // The controller is kept so the activity can be recreated later.
        ActivityController<ImagePreviewActivity> preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                forResult(film, ImagePreviewActivity.class.getName()).intent).setup();
        preview.get().findViewById(R.id.preview_preview_select).performClick();
        preview.get().findViewById(R.id.title_bar_cancle).performClick();
        ShadowActivity.IntentForResult crop = forResult(preview.get(), "com.android.camera.action.CROP");
        // With crop on, choosing the photo in the preview starts the crop action with request code
        // 1002.
        assertEquals(1002, crop.requestCode);

        // recreate() replaces the activity as a configuration change does. The crop result then
        // goes to the new instance, which must still reach the listener and finish with 1000.
        ImagePreviewActivity recreated = preview.recreate().get();
        shadowOf(recreated).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(((String) results.get(0)).contains("Crop"));
        assertEquals(1000, shadowOf(recreated).getResultCode());
    }
}
