package com.talroto.player.button2.chat;

import static com.talroto.player.button1.game.GameChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talroto.player.button1.game.GameChatTestSupport;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    private ReplacementServer server;
    private ChatFragment chat;
    private ViewPager pager;
    private ChatListFragment all;

    @Before
    public void setUp() throws Exception {
        server = GameChatTestSupport.startServer(20);
        GameChatTestSupport.login(server, "13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void post(int count) throws Exception {
        String token = PreferenceHelper.getString("login_token", "");
        for (int i = 0; i < count; i++) {
            GameChatTestSupport.send(server, "api/discussions", "{\"data\":{\"type\":\"discussions\",\"attributes\":"
                    + "{\"title\":\"帖子" + i + "\",\"content\":\"内容\"},\"relationships\":{\"tags\":{\"data\":"
                    + "[{\"type\":\"tags\",\"id\":\"1\"}]}}}}", token);
        }
    }

    /** Opens the chat tab and gives the list of its "全部" tab once loaded. */
    private RecyclerView openAllList() throws Exception {
        FragmentActivity activity = GameChatTestSupport.open(ChatFragment.class, null);
        chat = GameChatTestSupport.fragment(activity);
        pager = activity.findViewById(R.id.vp_chat_home);
        await(() -> pager.getAdapter() != null);
        for (Fragment f : chat.getChildFragmentManager().getFragments()) {
            ChatTagsBean.Data tag = f.getArguments().getParcelable(ChatListFragment.class.getName());
            if (f instanceof ChatListFragment && "quanbu".equals(tag.attributes.slug)) {
                all = (ChatListFragment) f;
            }
        }
        RecyclerView list = all.getView().findViewById(R.id.rl_chat_list);
        await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void tagTabsWithAllFirstAndTheListPagesThroughLinksNext() throws Exception {
        // pages of 20: with the 3 seeded discussions that makes a second page of 3
        post(20);
        RecyclerView list = openAllList();
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("#攻略", pager.getAdapter().getPageTitle(2).toString());

        int firstPage = list.getAdapter().getItemCount();
        all.onLoadMore();
        await(() -> list.getAdapter().getItemCount() == firstPage + 3);

        chat.selectTag("攻略");
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void ownPostIsHiddenFromItsDeleteControl() throws Exception {
        post(1);
        RecyclerView list = openAllList();
        int before = list.getAdapter().getItemCount();
        // the sticky notice first, then the newest post: the user's own
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        View delete = row.itemView.findViewById(R.id.tv_chat_list_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        await(() -> list.getAdapter().getItemCount() == before - 1);
        assertFalse(GameChatTestSupport.get(server, "api/discussions?filter[q]=-is:hidden", null).toString()
                .contains("帖子0"));
    }
}
