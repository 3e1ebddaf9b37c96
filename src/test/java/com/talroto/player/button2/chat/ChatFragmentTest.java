/*
 * Tests the chat tab against the local server with pages of twenty. setUp stores the seeded user's
 * token, and post adds discussions in tag 1 through the forum API. openAllList opens ChatFragment
 * and finds the child list whose tag slug is quanbu. The tests cover the tag tabs, paging, a
 * refresh sent as an EventBus event, switching tabs by tag name, and deleting the user's own post.
 */
package com.talroto.player.button2.chat;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.fragment;
import static com.talroto.player.TestSupport.http;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.storeSeedUserToken;
import static com.talroto.player.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.model.RefreshLiaoMe;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    @Rule
    public final ServerRule rule = new ServerRule(false, ServerRule.pageSize(20));
    private ChatFragment chat;
    private ViewPager pager;
    private ChatListFragment all;

    @Before
    public void setUp() throws Exception {
        // Both posting and the app's own requests need a logged-in user, so the token is stored
        // before anything opens.
        storeSeedUserToken(rule.server);
    }

    private void post(int count) throws Exception {
        String token = PreferenceHelper.getString("login_token", "");
        for (int i = 0; i < count; i++) {
            // Each post sends a JSON:API body titled 帖子 plus its index in tag 1, so post(2) makes
            // 帖子0 and 帖子1.
            http(rule.server, "api/discussions", "application/json", "{\"data\":{\"type\":\"discussions\",\"attributes\":"
                    + "{\"title\":\"帖子" + i + "\",\"content\":\"内容\"},\"relationships\":{\"tags\":{\"data\":"
                    + "[{\"type\":\"tags\",\"id\":\"1\"}]}}}}", token);
        }
    }

    /** Opens the chat tab and gives the list of its "全部" tab once loaded. */
    private RecyclerView openAllList() throws Exception {
        FragmentActivity activity = open(ChatFragment.class);
        chat = fragment(activity);
        pager = activity.findViewById(R.id.vp_chat_home);
        // Tabs exist only after the tags have loaded, so the pager's adapter is awaited before the
        // children are read.
        await(() -> pager.getAdapter() != null);
        for (Fragment f : chat.getChildFragmentManager().getFragments()) {
            // Each child keeps its tag in its arguments under the ChatListFragment class name; the
            // all tab is found by its slug, not by its title.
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
        // The all tab comes first and its title is 全部 without the # that the title of the 攻略 tab
        // carries.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("#攻略", pager.getAdapter().getPageTitle(2).toString());

        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        // Showing the last row asks for the next page, which adds the remaining 3 posts.
        await(() -> list.getAdapter().getItemCount() == firstPage + 3);
        // a pull to refresh at the top brings page 1 back; its last row asks for page 2 again
        list.scrollToPosition(0);
        // The refresh event brings the count back to one page, so the refresh replaces the rows
        // rather than adding to them, and paging works again afterwards.
        EventBus.getDefault().post(new RefreshLiaoMe(true));
        await(() -> list.getAdapter().getItemCount() == firstPage);
        list.scrollToPosition(firstPage - 1);
        await(() -> list.getAdapter().getItemCount() == firstPage + 3);

        // selectTag takes the tag name without the # and moves the pager to that tab, index 2
        // here.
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
        // The row is created and bound by hand instead of scrolled into view, so its delete
        // control can be read at once.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        View delete = row.itemView.findViewById(R.id.tv_chat_list_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        await(() -> list.getAdapter().getItemCount() == before - 1);
        // The row leaves the list, and a query for discussions that are not hidden no longer
        // returns 帖子0, so the delete hid it on the server.
        assertFalse(text(http(rule.server, "api/discussions?filter[q]=-is:hidden", null, null, null))
                .contains("帖子0"));
    }
}
