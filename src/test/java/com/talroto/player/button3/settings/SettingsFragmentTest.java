/*
 * Checks the settings screen's cache entry: a file written into Glide's disk cache folder shows up
 * as the cache size, and tapping clear deletes it and shows zero. It also checks that the about
 * page shows its title.
 */
package com.talroto.player.button3.settings;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.talroto.player.button3.about.AboutOurFragment;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.wanme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void cacheSizeShownThenCleared() throws Exception {
        // Writes one 2048-byte file into the folder the cache size is read from, which the screen
        // shows as "2.00KB".
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            out.write(new byte[2048]);
        }
        // Glide and its disk cache are statics of the test JVM: drop those made for an earlier
        // test with its own cache folder, so the clear works on this test's folder
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        // Nulls the static wrapper field so the next disk cache is built for this test's cache
        // folder.
        diskCache.set(null, null);
        final ReplacFragmentActivity activity = open(SettingsFragment.class);
        final TextView size = activity.findViewById(R.id.tv_cache_num);
        assertEquals("2.00KB", size.getText().toString());

        activity.findViewById(R.id.ll_clear_cache).performClick();
        // Clearing is awaited because it finishes after the click returns; "0.0B" is the text for
        // an empty cache.
        await(() -> "0.0B".equals(size.getText().toString()));
        assertFalse(new File(dir, "cached.0").exists());
    }

    @Test
    public void aboutPageShowsItsTitle() {
        TextView title = open(AboutOurFragment.class).findViewById(R.id.tv_com_title_title);
        assertEquals("关于我们", title.getText().toString());
    }
}
