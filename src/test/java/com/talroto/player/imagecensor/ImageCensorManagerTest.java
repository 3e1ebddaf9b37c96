/*
 * Runs ImageCensorManager.checkImage on local file paths and on server URLs, using the server that
 * ServerRule starts, and checks which callback fires. Each check stores the callback in a Verdict
 * and waits until one arrives, so the singleton manager may answer from another thread. The
 * image_sexy_switch preference is raised in the middle of the first test, and the same file then
 * gets a different verdict.
 */
package com.talroto.player.imagecensor;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.serverFile;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The censor client (AipImageCensor on the SDK) through ImageCensorManager, against the replacement server's
 * token and censor calls: its verdicts, the image_sexy_switch limit, and its unsupported-format check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCensorManagerTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Turns each callback into one string, so a verdict and an error message can both be checked
     * with a single assertEquals. value stays null until a callback runs, and check waits on that.
     */
    static final class Verdict implements ImageCensorManager.ImageCensorCallback {
        String value;

        @Override
        public void onSexy() {
            value = "sexy";
        }

        @Override
        public void onNormal() {
            value = "normal";
        }

        @Override
        public void onError(String message) {
            value = "error: " + message;
        }
    }

    /**
     * isUrl says whether image is a local path or an http address. The await polls until one of
     * the Verdict callbacks has set value.
     */
    private static String check(String image, boolean isUrl) throws Exception {
        Verdict verdict = new Verdict();
        ImageCensorManager.getInstance().checkImage(verdict, image, isUrl);
        await(() -> verdict.value != null);
        return verdict.value;
    }

    @Test
    public void verdictsOfFilesAndUrlsFollowTheSexyLimit() throws Exception {
        assertEquals("normal", check(serverFile(rule.server, "cover1.png"), false));
        assertEquals("sexy", check(serverFile(rule.server, "censor-sexy.png"), false));
        assertEquals("sexy", check(rule.server.baseUrl() + "files/censor-porn.png", true));
        assertEquals("normal", check(rule.server.baseUrl() + "files/cover1.png", true));

        // This is the same file that came back sexy at the default limit above. Once the stored
        // limit is 0.95 it comes back normal.
        PreferenceHelper.putFloat(PrefKeys.IMAGE_SEXY_SWITCH, 0.95f);
        assertEquals("normal", check(serverFile(rule.server, "censor-sexy.png"), false));
    }

    @Test
    public void unsupportedFormatIsAnError() throws Exception {
        // A text file in the cache directory gives the manager a path that exists but is not an
        // image. The message passed to onError is checked word for word.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        try (OutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        assertEquals("error: unsupported image format", check(text.getPath(), false));
    }
}
