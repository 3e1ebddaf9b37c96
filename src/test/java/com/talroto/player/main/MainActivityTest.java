/*
 * Builds MainActivity with the ServerRule server and looks at the fragment hosts it starts and the
 * tab it selects. fragmentsOpenedFrom empties the started-activity queue, so each call sees only
 * what was started since the previous call. The isFirstIntoGamePage flag decides whether
 * SelectGameFragment opens. The extras of a detail jump intent decide the tab.
 */
package com.talroto.player.main;

import static com.talroto.player.TestSupport.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.talroto.player.button1.game.selectgame.SelectGameFragment;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Reads each started intent's FRAGMENT_NAME extra until the queue is empty. An intent without
     * the extra adds a null entry to the list.
     */
    private static List<String> fragmentsOpenedFrom(MainActivity main) {
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(next.getStringExtra(ReplacFragmentActivity.FRAGMENT_NAME));
        }
        return opened;
    }

    @Test
    public void gameSelectionOpensOnlyUntilTheFirstRunFlagIsCleared() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ServerRule has reset the preferences, so the flag is unset and the first start opens the
        // game selection.
        assertTrue(fragmentsOpenedFrom(first).contains(SelectGameFragment.class.getName()));

        // SelectGameFragment (and Back in Main) clear the flag.
        PreferenceHelper.putBoolean(PrefKeys.isFirstIntoGamePage, false);
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(fragmentsOpenedFrom(later).contains(SelectGameFragment.class.getName()));
    }

    @Test
    public void jumpFromAWebPageSelectsTheChatTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pumpUntil with a condition that is never true just runs the loopers for the full 200
        // before the new intent arrives.
        pumpUntil(() -> false, 200);

        // main_position 1 moves the pager to item 1 and checks rb_two, which the next two
        // assertions check.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("detail_jump", true)
                .putExtra("main_position", 1).putExtra("detail_jump_tag", "攻略"));

        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_two)).isChecked());
    }
}
