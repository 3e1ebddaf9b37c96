/*
 * Robolectric tests of the game tab run GameFragment against a local test server whose feed comes
 * three items a page. setUp waits until the list has an adapter and the current game id is 7623.
 * The tests then drive the fragment through load-more, row clicks, the rating popup and the game
 * chooser. RequestConstants.gameId is static state shared by all tests, so setUp clears it before
 * opening and waits for it to be set again. tearDown unregisters the fragment from the
 * GameSelectManager singleton and removes the saved preferences, so one test's game choice and
 * first-visit flag don't leak into the next.
 */
package com.talroto.player.button1.game;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.fragment;
import static com.talroto.player.TestSupport.http;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.storeSeedUserToken;
import static com.talroto.player.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.talroto.player.button1.game.selectgame.GameSelectManager;
import com.talroto.player.button1.game.selectgame.SelectGameFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.util.RequestConstants;
import com.wanme.R;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    @Rule
    public final ServerRule rule = new ServerRule(false, ServerRule.pageSize(3));
    private FragmentActivity activity;
    private GameFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Cleared so the await below passes only once this test's fragment has loaded and set the
        // id, not on a value left by an earlier test.
        RequestConstants.gameId = null;
        activity = open(GameFragment.class);
        fragment = fragment(activity);
        list = activity.findViewById(R.id.rv_game);
        // Loading is asynchronous: both the adapter and the game id must be in place before any
        // test reads rows.
        await(() -> list.getAdapter() != null && "7623".equals(RequestConstants.gameId));
    }

    @After
    public void tearDown() {
        // Without this the singleton keeps the fragment registered, and a later test's game change
        // would reach this finished fragment.
        GameSelectManager.getInstance().removeListener(fragment);
        PreferenceHelper.remove(PrefKeys.lastGameId);
        PreferenceHelper.remove(PrefKeys.isFirstIntoGamePage);
    }

    /**
     * Collects the distinct view types of all adapter rows, so tests check which kinds of rows
     * appear, not where they are.
     */
    private Set<Integer> rowTypes() {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void pageShowsEachRowTypeAndLoadsMoreWhileTheServerHasMore() throws Exception {
        int firstPage = list.getAdapter().getItemCount();
        assertTrue(rowTypes().contains(GameAdapter.TYPE_ONE));
        assertTrue(rowTypes().contains(GameAdapter.TYPE_TWO));
        assertTrue(rowTypes().contains(GameAdapter.TYPE_THREE));
        assertFalse(rowTypes().contains(GameAdapter.TYPE_FOUR));

        fragment.onLoadMore();
        // Waits for exactly two more rows; the first TYPE_FOUR row arrives with them.
        await(() -> list.getAdapter().getItemCount() == firstPage + 2);
        assertTrue(rowTypes().contains(GameAdapter.TYPE_FOUR));

        // the second page said there is no more: nothing else is asked for
        fragment.onLoadMore();
        // A request that is never sent leaves no event to await, so the test waits a fixed time
        // and drains the main looper before checking that the count is unchanged.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadMoreAsksForThatPageAgain() throws Exception {
        int firstPage = list.getAdapter().getItemCount();
        // With the server stopped, this load-more fails. After the restart, a second call still
        // yields the same two rows and TYPE_FOUR, so the failed page was not counted as loaded.
        rule.server.stop();
        fragment.onLoadMore();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        rule.start(ServerRule.pageSize(3));
        fragment.onLoadMore();
        await(() -> list.getAdapter().getItemCount() == firstPage + 2);
        assertTrue(rowTypes().contains(GameAdapter.TYPE_FOUR));
    }

    @Test
    public void feedItemWithoutShowTypeIsLeftOut() throws Exception {
        // Restarts the server with a seed whose first item lacks show_type; page_size 3 is set in
        // the same seed so paging matches the other tests.
        rule.start(seed -> {
            seed.addProperty("page_size", 3);
            seed.getAsJsonArray("items").get(0).getAsJsonObject().remove("show_type");
        });
        // Reset again so the await waits for the newly opened fragment, not for the one setUp
        // loaded.
        RequestConstants.gameId = null;
        list = open(GameFragment.class).findViewById(R.id.rv_game);
        await(() -> list.getAdapter() != null && "7623".equals(RequestConstants.gameId));
        // The item without show_type is dropped rather than shown under some default type:
        // TYPE_ONE disappears while the other row types remain.
        assertFalse(rowTypes().contains(GameAdapter.TYPE_ONE));
        assertTrue(rowTypes().contains(GameAdapter.TYPE_TWO));
        assertTrue(rowTypes().contains(GameAdapter.TYPE_THREE));
    }

    @Test
    public void feedRowOpensItsDetailPage() throws Exception {
        int position = 0;
        // Finds the first TYPE_ONE row; its position depends on how many rows of other types come
        // before it.
        while (list.getAdapter().getItemViewType(position) != GameAdapter.TYPE_ONE) {
            position++;
        }
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        final int row = position;
        // A view holder exists only after the RecyclerView has laid the row out, hence the scroll,
        // the idle and the wait.
        await(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), started.getComponent().getClassName());
        // Both the url path with id=1 and the title come from the seeded feed item behind this
        // row.
        assertTrue(started.getStringExtra("url").endsWith("/h5/item?id=1"));
        assertEquals("冬季版本更新说明", started.getStringExtra("title"));
    }

    /**
     * Opens the rating popup from the grade button, waits for its content to show, sets four stars
     * and presses the centre button; callers check what happens next.
     */
    private PopupWindow openRatingPopup() throws Exception {
        // Runs the main looper one second ahead so work posted during setUp is done before the
        // grade button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.rl_grade).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        await(() -> content.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        ((RatingBar) content.findViewById(R.id.rating_star_big)).setRating(4f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        content.findViewById(R.id.tv_center).performClick();
        return popup;
    }

    @Test
    public void ratingIsSubmittedWhenLoggedIn() throws Exception {
        storeSeedUserToken(rule.server);
        PopupWindow popup = openRatingPopup();
        // The popup closes once the rating has been sent. The server's inquire reply for game
        // 7623, asked with the user's token, then holds mystar 4.0, matching the 4f set in
        // openRatingPopup.
        await(() -> !popup.isShowing());

        String token = PreferenceHelper.getString("login_token", "");
        assertEquals("4.0", new JSONObject(text(http(rule.server, "wm/game/inquire?game_id=7623", null, null, token)))
                .getJSONObject("data").getString("mystar"));
    }

    @Test
    public void ratingAsksForLoginWhenLoggedOut() throws Exception {
        PopupWindow popup = openRatingPopup();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When logged out, the confirm starts the login screen, named by the class_name extra, and
        // the popup stays open.
        assertEquals(LoginFragment.class.getName(), started.getStringExtra("class_name"));
        assertTrue(popup.isShowing());
    }

    @Test
    public void choosingAnotherGameReloadsTheTabAndClosesTheChooser() throws Exception {
        // Stored before the chooser opens; tearDown removes it so it doesn't carry into later
        // tests.
        PreferenceHelper.putBoolean(PrefKeys.isFirstIntoGamePage, false);
        FragmentActivity chooser = open(SelectGameFragment.class);
        GridView games = chooser.findViewById(R.id.gv_select_game);
        await(() -> games.getAdapter() != null && games.getAdapter().getCount() == 2);
        // Picks position 1, the second of the two seeded games, which is 8801 according to the
        // assertion below.
        games.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        chooser.findViewById(R.id.tv_center).performClick();

        assertTrue(chooser.isFinishing());
        // The choice is saved as the last game id, which tearDown removes again.
        assertEquals("8801", PreferenceHelper.getString(PrefKeys.lastGameId, ""));
        // 8801 has no feed: only the header and the footer are left
        await(() -> !rowTypes().contains(GameAdapter.TYPE_ONE));
    }
}
