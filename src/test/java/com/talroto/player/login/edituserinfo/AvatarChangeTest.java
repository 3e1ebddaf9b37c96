/*
 * Logs in a newly registered user, writes an 8x8 PNG to external storage and lists it with
 * MediaStoreImages. It then walks the avatar picker by hand through FolderActivity and
 * FilmSpareActivity. Each screen started for a result is built from its recorded intent, and its
 * result is passed back with receiveResult, so the test moves each step along itself. The
 * fragment's newAvatarPath shows what the picker returned. Saving then uploads the photo, and the
 * user's icon becomes an http address.
 */
package com.talroto.player.login.edituserinfo;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.button;
import static com.talroto.player.TestSupport.click;
import static com.talroto.player.TestSupport.destroyFinished;
import static com.talroto.player.TestSupport.forResult;
import static com.talroto.player.TestSupport.fragment;
import static com.talroto.player.TestSupport.logIn;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.start;
import static com.talroto.player.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.talroto.player.login.AccountTestSupport;
import com.talroto.player.login.UserManager;
import com.talroto.player.network.retrofit.ServerRule;
import com.wanme.R;
import com.zendalia.albumlibrary.activity.FilmSpareActivity;
import com.zendalia.albumlibrary.activity.FolderActivity;
import com.zendalia.albumlibrary.activity.MediaStoreImages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Avatar change: a photo picked from the album passes the image censor, is uploaded, and its
 * address is saved as the user's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarChangeTest {
    private static final String PHONE = "13800004321";
    @Rule
    public final ServerRule rule = new ServerRule();

    /** Avatar → 相册选择 → the first folder → its first photo checked or not → 完成. */
    private void pickFromAlbum(Activity screen, boolean check) throws Exception {
        click(screen, R.id.iv_register_default_head_icon);
        // The main looper is idled so the chooser dialog is showing before getLatestDialog looks
        // it up.
        ShadowLooper.idleMainLooper();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册选择").performClick();
        ShadowLooper.idleMainLooper();
        // FolderActivity is built from the intent the edit screen started. The test starts it, not
        // the system.
        FolderActivity folders = start(FolderActivity.class, started(FolderActivity.class));
        ListView list = folders.findViewById(R.id.folder_list_view);
        // The folder list gets its adapter on its own schedule, so the test waits for it before
        // clicking row 0.
        await(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        // The row click starts FilmSpareActivity for a result from the folder screen. Its recorded
        // intent is used to build the photo screen.
        ShadowActivity.IntentForResult request = forResult(folders, FilmSpareActivity.class.getName());
        FilmSpareActivity film = start(FilmSpareActivity.class, request.intent);
        GridView grid = film.findViewById(R.id.film_gridview);
        if (check) {
            // The photo is checked by clicking the row view's iv_check, as a tap would.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_check).performClick();
        }
        // This button ends the photo screen with a result. The result code and intent are then
        // passed to the folder screen as the system would deliver them.
        film.findViewById(R.id.title_bar_cancle).performClick();
        shadowOf(folders).receiveResult(request.intent, shadowOf(film).getResultCode(), shadowOf(film).getResultIntent());
        // Screens that finished during the pick are destroyed, so the second pick starts with new
        // ones.
        destroyFinished();
    }

    @Test
    public void photoPickedFromTheAlbumIsUploadedAndBecomesTheAvatar() throws Exception {
        AccountTestSupport.register(rule.server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        await(() -> UserManager.getInstance().getCurrentUser() != null);

        // The album lists only what MediaStoreImages holds, so the entry is listed there. A real
        // PNG is also written at that path for the rest of the flow to read.
        MediaStoreImages.put("DCIM/avatar.png");
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read permission is granted before the edit screen opens, so the picker can list the
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = open(EditUserInfoFragment.class);
        EditUserInfoFragment fragment = fragment(screen);
        // 完成 with nothing checked ends like a cancel
        pickFromAlbum(screen, false);
        // A pick that ends with nothing checked leaves the empty string, not null.
        assertEquals("", fragment.newAvatarPath);
        pickFromAlbum(screen, true);
        await(() -> photo.getPath().equals(fragment.newAvatarPath));
        click(screen, R.id.btn_save);
        // The save is confirmed once the current user's icon has become an uploaded http address.
        await(() -> UserManager.getInstance().getCurrentUser().getUserIcon().startsWith("http"));
        await(screen::isFinishing);
    }
}
