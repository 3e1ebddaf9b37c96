/*
 * Builds SplashActivity against the ServerRule server. It checks the preferences and the image
 * file its startup writes, the skip countdown, and the default delay, using the main looper's
 * virtual clock. setUp deletes files/splash.jpg so each test starts without a downloaded image,
 * and ServerRule has already reset the preferences. The first test starts the activity twice to
 * show that an unchanged image URL is not downloaded a second time.
 */
package com.talroto.player.splash;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talroto.player.main.MainActivity;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();
    private File splashFile;

    @Before
    public void setUp() {
        splashFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash.jpg");
        // Deleting the file first means the length check below reflects only this run's download.
        splashFile.delete();
    }

    @Test
    public void remoteConfigIsSavedAndTheSplashImageDownloadedWhenItsUrlChanges() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();

        // isSplash turning true is what the test waits for before it reads the file and the other
        // saved settings.
        await(() -> PreferenceHelper.getBoolean(PrefKeys.isSplash, false));
        assertTrue(splashFile.length() > 0);
        String url = PreferenceHelper.getString(PrefKeys.openAppSplashUrl, "");
        assertEquals(serverRule.server.baseUrl() + "files/splash.png", url);
        assertEquals(3, PreferenceHelper.getInt(PrefKeys.splashShowTime, 0));
        // The config saves 0.8 under image_sexy_switch, the same key that ImageCensorManagerTest
        // sets to 0.95.
        assertEquals(0.8f, PreferenceHelper.getFloat("image_sexy_switch", 0f), 0.001f);

        // Same URL on the next start: the image is not fetched again.
        splashFile.delete();
        // The second start's saved config replaces this marker with "". The wait that follows
        // therefore ends only once that config has been stored.
        PreferenceHelper.putString(PrefKeys.splashSkipValue, "unset");
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> "".equals(PreferenceHelper.getString(PrefKeys.splashSkipValue, "")));
        // The test then pumps for a while, so a download, had one started, would have had time to
        // write the file.
        pumpUntil(() -> false, 500);
        assertFalse(splashFile.exists());
    }

    @Test
    public void skipButtonCountsDownAndOpensMain() throws Exception {
        // isSplash and a 5-second show time are preset, so the first start already shows the skip
        // button counting from 5s.
        PreferenceHelper.putBoolean(PrefKeys.isSplash, true);
        PreferenceHelper.putInt(PrefKeys.splashShowTime, 5);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip_splash);

        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("跳过   5s", skip.getText().toString());
        // One second of virtual time takes the label to 4s, and MainActivity has not been started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("跳过   4s", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Tapping skip starts MainActivity at once and finishes the splash without waiting for the
        // countdown.
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutSplashImageTheDefaultStays500ms() {
        // With no isSplash flag, the skip button is hidden. After 400 ms nothing has started;
        // MainActivity starts once 500 ms of virtual time have passed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.GONE, splash.findViewById(R.id.tv_skip_splash).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
