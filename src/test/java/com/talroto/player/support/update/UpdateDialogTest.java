/*
 * Checks how UpdateDialog chooses between installing an APK already in the download folder and
 * fetching it again, by comparing the file's MD5 with the hash in the update info. Files are
 * placed where the dialog looks for them, named by the MD5 of their URL. The install request is
 * read back from the activities Robolectric records as started, and it must point at the file
 * through the app's FileProvider.
 */
package com.talroto.player.support.update;

import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.talroto.player.model.HjAppUpdateInfo;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PrefKeys;
import com.wanme.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it; this test's differ.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.buildActivity(Activity.class).setup();
    }

    private static File apkFileFor(String url) throws Exception {
        // The file name comes from the MD5 of the URL, so the same URL always gives the same path
        // and the test can place a file where the update code reads it.
        File apk = new File(Environment.getExternalStorageDirectory(),
                PrefKeys.downloadDir + File.separator + AppUtils.md5Hex(url.getBytes(), false) + ".apk");
        // Parent folders are created so that Files.write can create the file.
        apk.getParentFile().mkdirs();
        return apk;
    }

    private static Intent nextInstall() throws Exception {
        // A one-slot array is used because the lambda cannot assign a local variable.
        Intent[] install = new Intent[1];
        await(() -> {
            // Each poll takes the next recorded start. Starts of any other type are dropped, so
            // only the install intent is kept.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && APK_TYPE.equals(next.getType())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        return install[0];
    }

    @Test
    public void apkOnDiskIsInstalledOnlyWhenItHasTheServerMd5ElseDownloadedFirst() throws Exception {
        // A package kept from before with the published checksum: installed at once.
        String keptUrl = serverRule.server.baseUrl() + "files/kept.apk";
        byte[] kept = "an update kept from before".getBytes(StandardCharsets.UTF_8);
        Files.write(apkFileFor(keptUrl).toPath(), kept);
        // The update info carries the kept file's URL and the MD5 of its bytes, so the file on
        // disk matches.
        HjAppUpdateInfo info = new Gson().fromJson("{\"list\":{\"update_url\":\"" + keptUrl + "\",\"hash\":\""
                + AppUtils.md5Hex(kept, false) + "\",\"game_name\":\"玩么\"}}", HjAppUpdateInfo.class);

        UpdateDialog.getInstance().startDownload(0, info);

        Intent install = nextInstall();
        // The install intent gives a content URI, not a file path, under the
        // com.wanme.fileprovider authority.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.wanme.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith(apkFileFor(keptUrl).getName()));

        // The server's update with another file on disk: the update button downloads it, then installs.
        UpdateChecker.getInstance().checkUpdateManually();
        // Waits until the update dialog has its button, before the file is placed and the button
        // clicked.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_btn_text_yes) != null);
        File apk = apkFileFor(serverRule.server.baseUrl() + "files/app-1.0.4.0.apk");
        // This file is written after the check and before the click, and its MD5 differs from the
        // served hash, so the click must download the package again.
        Files.write(apk.toPath(), "not the published package".getBytes(StandardCharsets.UTF_8));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_btn_text_yes).performClick();

        install = nextInstall();
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
        byte[] downloaded = Files.readAllBytes(apk.toPath());
        // An APK is a ZIP archive, whose bytes start with "PK", so the wrong file was replaced by
        // the served package.
        assertEquals("PK", new String(downloaded, 0, 2, StandardCharsets.ISO_8859_1));
    }
}
