package com.talroto.player.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.novice.NoviceFragment;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplacFragmentActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Opens the host the way the app does, from the top activity, and returns it built. */
    public static ReplacFragmentActivity openHost(String fragmentClass, Bundle args) {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startReplacActivityWithBundle(fragmentClass, args);
        Intent intent = shadowOf(top).getNextStartedActivity();
        return Robolectric.buildActivity(ReplacFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void hostShowsTheNamedFragmentWithItsBundle() {
        Bundle args = new Bundle();
        args.putString(NoviceFragment.GAME_ID, "7623");
        args.putString(NoviceFragment.KEYWORD_ID, "11");

        ReplacFragmentActivity host = openHost(NoviceFragment.class.getName(), args);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(shown instanceof NoviceFragment);
        assertEquals("11", shown.getArguments().getString(NoviceFragment.KEYWORD_ID));
        assertTrue(shown.isResumed());
    }
}
