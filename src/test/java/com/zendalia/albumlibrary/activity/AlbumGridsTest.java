package com.zendalia.albumlibrary.activity;

import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import app.album.library.R;

import com.talroto.player.files.PhotoPicker;
import com.talroto.player.files.PhotoRequestListener;
import com.zendalia.albumlibrary.bean.PhotoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The all-photo grids: AlbumActivity with its review of the selection in ImageDetailActivity, and
 * FilmActivity; their picks reach the session's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumGridsTest {

    private final ArrayList<ArrayList<PhotoBean>> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStoreImages.put("DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.jpg");
        PhotoPicker picker = PhotoPicker.getInstance(app);
        picker.takePhotoList(2);
        picker.setListener(new PhotoRequestListener() {
            @Override
            public void onRequestPhoto(String path) {
            }

            @Override
            public void onRequestPhotoList(ArrayList<PhotoBean> photos) {
                results.add(photos);
            }

            @Override
            public void onPhotoFailed(String message) {
            }
        });
    }

    @After
    public void tearDown() {
        PhotoPicker.getInstance(app).release();
    }

    private GridView loadedGrid(android.app.Activity activity, int id) throws Exception {
        final GridView grid = (GridView) activity.findViewById(id);
        await(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void albumGridSelectionIsReviewedThenReturned() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = loadedGrid(album, R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_check).performClick();
        assertEquals("完成(1)", ((TextView) album.findViewById(R.id.bottom_title_complete)).getText().toString());

        album.findViewById(R.id.bottom_title_preview).performClick();
        Intent review = shadowOf(album).getNextStartedActivityForResult().intent;
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, review).setup().get();
        detail.findViewById(R.id.bottom_title_complete).performClick();
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals(1, results.get(0).size());

        album.findViewById(R.id.bottom_title_complete).performClick();
        assertEquals(results.get(0).get(0).path, results.get(1).get(0).path);
        assertTrue(album.isFinishing());
    }

    @Test
    public void filmGridDoneReturnsThePicks() throws Exception {
        Intent intent = new Intent(app, FilmActivity.class).putExtra("is_corp", false);
        FilmActivity film = Robolectric.buildActivity(FilmActivity.class, intent).setup().get();
        GridView grid = loadedGrid(film, R.id.film_gridview);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_check).performClick();
        film.findViewById(R.id.title_bar_cancle).performClick();
        assertEquals(1, results.get(0).size());
        assertTrue(film.isFinishing());
    }
}
