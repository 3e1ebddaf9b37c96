/*
 * Checks the screen of the user's own posts against a test server that starts with one seeded post
 * by this user and one by someone else. Posts are created through the app's submit API or by a
 * direct HTTP call, and then the fragment is opened in a host activity. The tests cover the list
 * order, delete with its confirm dialog, opening a row or the editor, and paging to the oldest
 * post. Every check reads only the rows currently attached to the RecyclerView, so each one waits
 * for the server reply before it asserts.
 */
package com.talroto.player.button3.create;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.button2.editpost.EditPostActivity;
import com.talroto.player.button2.editpost.SubmitEditApi;
import com.talroto.player.callback.Callback;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.model.SubmitEditBean;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.talroto.player.TestSupport.open;
import static com.talroto.player.button3.MineTestSupport.scrollToEndUntil;
import static com.talroto.player.TestSupport.http;
import static com.talroto.player.TestSupport.started;
import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineCreateFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule(true, null);

    /**
     * Collects title texts from the attached child views only, in screen order, so rows scrolled
     * out of view are not seen. Children without a title view are skipped, such as the extra
     * non-post item that the counts below subtract.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_chat_list_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void postIsListedThenGoneAfterDelete() throws Exception {
        // Uses a one-element array so the anonymous callback can set a flag that the await lambda
        // reads.
        final boolean[] posted = new boolean[1];
        new SubmitEditApi().submitEdit("{\"data\":{\"type\":\"discussions\",\"attributes\":{\"title\":\"我的新帖\","
                + "\"content\":\"第一次发帖\"},\"relationships\":{\"tags\":{\"data\":[{\"type\":\"tags\",\"id\":\"1\"}]}}}}",
                new Callback<SubmitEditBean>() {
                    @Override
                    public void onSuccess(SubmitEditBean bean) {
                        posted[0] = true;
                    }

                    @Override
                    public void onFailure(String str) {
                    }
                });
        // The post must exist on the server before the fragment loads, or the first page would not
        // contain it.
        await(() -> posted[0]);

        ReplacFragmentActivity activity = open(MineCreateFragment.class);
        final RecyclerView list = activity.findViewById(R.id.mine_create_recycle);
        await(() -> titles(list).contains("我的新帖"));
        // only the user's own posts: the seeded "今天抽到了限定角色" and the new one, newest first
        assertEquals("我的新帖", titles(list).get(0));
        assertTrue(titles(list).contains("今天抽到了限定角色"));
        assertFalse(titles(list).contains("法师毕业装备推荐"));

        View delete = list.getChildAt(0).findViewById(R.id.tv_chat_list_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_delete_item_confirm).performClick();
        await(() -> !titles(list).contains("我的新帖"));
        // The adapter holds one item besides the posts, so item count minus one is the number of
        // posts: only the seeded one remains.
        assertEquals(1, list.getAdapter().getItemCount() - 1);

        // the server hid it: a new screen lists only the seeded post
        final RecyclerView reopened = open(MineCreateFragment.class).findViewById(R.id.mine_create_recycle);
        await(() -> titles(reopened).contains("今天抽到了限定角色"));
        assertFalse(titles(reopened).contains("我的新帖"));
    }
    @Test
    public void rowOpensThePostAndCreateOpensTheEditor() throws Exception {
        ReplacFragmentActivity activity = open(MineCreateFragment.class);
        final RecyclerView list = activity.findViewById(R.id.mine_create_recycle);
        await(() -> titles(list).contains("今天抽到了限定角色"));
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        // The row click starts the detail web page for seeded discussion 3.
        assertTrue(started(DetailWebActivity.class).getStringExtra("url").endsWith("/h5/discussion?id=3"));

        activity.findViewById(R.id.mine_create_create).performClick();
        started(EditPostActivity.class);
        // The create button opens the editor and finishes this host activity.
        assertTrue(activity.isFinishing());
    }
    @Test
    public void secondPageOfMyPostsLoadsAtTheEnd() throws Exception {
        // Creates 21 posts plus the seeded one, for 22 in all, which is more than one page.
        for (int i = 0; i < 21; i++) {
            assertEquals(201, http(server.server, "api/discussions", "application/json", "{\"data\":{\"type\":\"discussions\",\"attributes\":"
                    + "{\"title\":\"帖子" + i + "\",\"content\":\"内容\"},\"relationships\":{\"tags\":{\"data\":"
                    + "[{\"type\":\"tags\",\"id\":\"1\"}]}}}}", UserManager.getInstance().getToken()).getResponseCode());
        }
        final RecyclerView list = open(MineCreateFragment.class).findViewById(R.id.mine_create_recycle);
        await(() -> titles(list).contains("帖子20"));
        // The first page cannot hold all 22 posts plus the extra item, so a second page must
        // exist.
        assertTrue(list.getAdapter().getItemCount() < 22 + 1);
        // the seeded post is the oldest, on the last page
        scrollToEndUntil(list, () -> titles(list).contains("今天抽到了限定角色"));
        // After scrolling to the end, all 22 posts plus the extra item are loaded.
        assertEquals(22 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void doubleTappedDeleteRemovesOnlyThatPost() throws Exception {
        assertEquals(201, http(server.server, "api/discussions", "application/json", "{\"data\":{\"type\":\"discussions\",\"attributes\":"
                + "{\"title\":\"我的新帖\",\"content\":\"内容\"},\"relationships\":{\"tags\":{\"data\":"
                + "[{\"type\":\"tags\",\"id\":\"1\"}]}}}}", UserManager.getInstance().getToken()).getResponseCode());
        final RecyclerView list = open(MineCreateFragment.class).findViewById(R.id.mine_create_recycle);
        await(() -> titles(list).contains("我的新帖") && titles(list).contains("今天抽到了限定角色"));
        assertEquals("我的新帖", titles(list).get(0));

        list.getChildAt(0).findViewById(R.id.tv_chat_list_delete).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_delete_item_confirm);
        // A second tap on the same confirm view sends a second delete request for the same post.
        confirm.performClick();
        confirm.performClick();
        // Waits until one post has gone: 2 posts drop to 1.
        await(() -> list.getAdapter().getItemCount() - 1 < 2);
        // the second reply comes too; it must not take the post now in the first row
        pumpUntil(() -> list.getAdapter().getItemCount() - 1 < 1, 3000);
        // The pump is expected to reach its limit without the count falling to zero, so exactly
        // the seeded post is left.
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        assertEquals(Collections.singletonList("今天抽到了限定角色"), titles(list));
    }
}
