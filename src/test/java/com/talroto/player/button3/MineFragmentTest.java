/*
 * Tests the mine tab. The first test follows its header through login, a user-name edit and logout
 * from Settings. The second checks that a gated item opens login when logged out. The third checks
 * Settings' switch for loading images off WiFi, judged by whether the header avatar loads over a
 * faked mobile connection. Each test gets a fresh local server.
 */
package com.talroto.player.button3;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.button3.settings.SettingsFragment;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;


import static com.talroto.player.TestSupport.loginSeedUser;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.pumpUntil;
import static com.talroto.player.TestSupport.started;
import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void headerFollowsLoginAndLogoutFromSettings() throws Exception {
        ReplacFragmentActivity mine = open(MineFragment.class);
        final TextView loginButton = mine.findViewById(R.id.tv_mine_login);
        TextView name = mine.findViewById(R.id.tv_mine_name);
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        assertEquals(View.GONE, name.getVisibility());

        // Logging in updates the header that is already open, with no reopening.
        loginSeedUser();
        assertEquals(View.GONE, loginButton.getVisibility());
        assertEquals("玩家小明", name.getText().toString());
        assertEquals("ID:10001", ((TextView) mine.findViewById(R.id.tv_mine_id)).getText().toString());
        // an edit of the user info (as the edit screen makes it) redraws the header
        UserManager.getInstance().getCurrentUser().setUserName("新昵称");
        assertEquals("新昵称", name.getText().toString());

        ReplacFragmentActivity settings = open(SettingsFragment.class);
        TextView quit = settings.findViewById(R.id.tv_quit_login);
        assertEquals("退出登录", quit.getText().toString());
        quit.performClick();
        // Logout in the settings activity reaches the mine header in another activity, and
        // settings finishes itself.
        await(() -> loginButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, name.getVisibility());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void gatedItemOpensLoginWhenLoggedOut() throws Exception {
        ReplacFragmentActivity mine = open(MineFragment.class);
        mine.findViewById(R.id.item_lm).performClick();
        assertEquals(LoginFragment.class.getName(),
                started(ReplacFragmentActivity.class).getStringExtra(ReplacFragmentActivity.FRAGMENT_NAME));
    }

    /** Sets Settings' "非WiFi网络下加载图片" switch; the screen saves it when it closes. */
    private static void setImageSwitch(boolean on) {
        // Settings gets its own controller so it can be run through pause, stop and destroy. The
        // switch is saved on the way out, so the next screen opened sees it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacFragmentActivity.class)
                .putExtra(ReplacFragmentActivity.FRAGMENT_NAME, SettingsFragment.class.getName());
        ActivityController<ReplacFragmentActivity> controller =
                Robolectric.buildActivity(ReplacFragmentActivity.class, intent).setup();
        ((CompoundButton) controller.get().findViewById(R.id.sb_wifi_load_icon_btn)).setChecked(on);
        controller.pause().stop().destroy();
    }

    /** Whether the header fetches the user's avatar from the server. */
    private static boolean headerAvatarFetched() throws Exception {
        ImageView head = open(MineFragment.class).findViewById(R.id.iv_mine_head_big);
        // Gives false if the avatar hasn't become a Glide bitmap within the bound of 3000.
        return pumpUntil(() -> head.getDrawable() instanceof GlideBitmapDrawable, 3000);
    }

    @Test
    public void imageSwitchOffKeepsNetworkImagesOffMobileData() throws Exception {
        loginSeedUser();
        // Fakes an active mobile connection, so the image switch decides whether network images
        // load.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        setImageSwitch(false);
        // With the switch off the avatar isn't fetched; with it on, on the same mobile connection,
        // it is.
        assertFalse(headerAvatarFetched());
        setImageSwitch(true);
        assertTrue(headerAvatarFetched());
    }
}
