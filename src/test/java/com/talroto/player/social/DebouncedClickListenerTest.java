/*
 * Opens SettingsFragment in its host and taps the about row several times while moving the clock
 * forward with ShadowSystemClock. countStarted counts DetailWebActivity starts in the
 * started-activity queue. Because it empties the queue, each assertion counts only the taps made
 * since the previous one.
 */
package com.talroto.player.social;

import static com.talroto.player.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talroto.player.button3.settings.SettingsFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.wanme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    /** A second tap within the debounce interval is dropped; one after it goes through. */
    @Test
    public void rapidRepeatTapOpensThePageOnce() {
        ReplacFragmentActivity settings = open(SettingsFragment.class);
        View about = settings.findViewById(R.id.ll_about_our);

        about.performClick();
        // 100 ms after the first tap is inside the debounce interval, so this second tap adds no
        // start. The test relies on MIN_INTERVAL_MS being larger than 100.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        about.performClick();
        assertEquals(1, countStarted(settings, DetailWebActivity.class));

        ShadowSystemClock.advanceBy(Duration.ofMillis(DebouncedClickListener.MIN_INTERVAL_MS));
        about.performClick();
        assertEquals(1, countStarted(settings, DetailWebActivity.class));
    }

    private static int countStarted(ReplacFragmentActivity activity, Class<?> target) {
        int count = 0;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents without a component are skipped, so only explicit starts of the target class
            // are counted.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                count++;
            }
        }
        return count;
    }
}
