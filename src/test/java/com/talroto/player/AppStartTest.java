/*
 * Starts the app from its launcher activity through to MainActivity. It then checks the three-page
 * pager and that the first tab is selected. Last, it waits for the activation report's effects to
 * be stored in preferences.
 */
package com.talroto.player;

import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.talroto.player.main.MainActivity;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void launcherReportsActivationAndHandsOverToMainWithThreeTabs() throws Exception {
        // The launcher runs against ServerRule's server, which answers the activation report that
        // this test's last checks depend on.
        MainActivity main = StartApp.launchToMain();

        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
        assertEquals(0, pager.getCurrentItem());
        // The server said OK to the activation report: the flag stops further reports and the
        // activation time (seconds from the server) is kept in milliseconds for the update check.
        await(() -> PreferenceHelper.getBoolean(PrefKeys.strategyActive, false));
        // The bound is 10^12. A time kept in seconds would be around 10^9, so only a value in
        // milliseconds passes.
        assertTrue(PreferenceHelper.getLong(PrefKeys.talrotoActiveStartTime, 0L) > 1_000_000_000_000L);
    }
}
