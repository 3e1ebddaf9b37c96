/*
 * Simulates Android recreating an activity into a killed process. Process statics are reset, then
 * ReplacFragmentActivity is created with a saved-state bundle as the first activity. The test
 * expects that activity to start SplashActivity and to finish itself.
 */
package com.talroto.player.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.talroto.player.TestSupport;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.novice.NoviceFragment;
import com.talroto.player.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessKillRestartTest {

    @Test
    public void activityRestoredIntoAKilledProcessRestartsTheSplash() throws Exception {
        // Without this reset, activities left over from earlier tests would make this one look
        // like an ordinary later activity.
        TestSupport.newProcess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacFragmentActivity.class)
                .putExtra(ReplacFragmentActivity.FRAGMENT_NAME, NoviceFragment.class.getName());
        // Saved state on the first activity of a new process: the system recreated it after a kill.
        ReplacFragmentActivity restored = Robolectric.buildActivity(ReplacFragmentActivity.class, intent)
                .create(new Bundle()).get();

        List<String> started = new ArrayList<>();
        // Every start is drained and collected, so the check holds whatever else the activity may
        // have started first.
        for (Intent next; (next = shadowOf(restored).getNextStartedActivity()) != null; ) {
            started.add(String.valueOf(next.getComponent()));
        }
        assertTrue(started.contains(new ComponentName(restored, SplashActivity.class).toString()));
        assertTrue(restored.isFinishing());
    }
}
