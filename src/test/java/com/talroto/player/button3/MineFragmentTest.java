package com.talroto.player.button3;

import android.view.View;
import android.widget.TextView;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.button3.settings.SettingsFragment;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.talroto.player.TestSupport.loginSeedUser;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.started;
import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
