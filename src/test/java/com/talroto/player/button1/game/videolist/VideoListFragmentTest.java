/*
 * Tests the video list screen by opening VideoListFragment with a game id and two tags in its
 * arguments. It checks that there is one pager tab per tag and that the title is right. It then
 * finds the child fragment for tag 21 and follows its list through paging, one item a page, up to
 * the click that opens a video's detail page. The child list loads on its own, so the test waits
 * on the adapter count before reading any rows.
 */
package com.talroto.player.button1.game.videolist;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.fragment;
import static com.talroto.player.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.VideoTagbean;
import com.talroto.player.network.retrofit.ServerRule;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    @Rule
    public final ServerRule rule = new ServerRule(false, ServerRule.pageSize(1));

    /**
     * Builds a tag with only its id and name set; the id reaches the child fragment as its K_ID
     * argument.
     */
    private static VideoTagbean tag(String id, String name) {
        VideoTagbean tag = new VideoTagbean();
        tag.k_id = id;
        tag.k_name = name;
        return tag;
    }

    @Test
    public void oneTabPerTagEachPagingWhileTheServerHasMore() throws Exception {
        ArrayList<VideoTagbean> tags = new ArrayList<>();
        tags.add(tag("21", "实况"));
        tags.add(tag("22", "教学"));
        Bundle args = new Bundle();
        args.putString(VideoListFragment.KEY_GAME_ID, "7623");
        args.putParcelableArrayList(VideoListFragment.KEY_TAGS, tags);
        FragmentActivity activity = open(VideoListFragment.class, args);
        VideoListFragment fragment = fragment(activity);

        ViewPager pager = activity.findViewById(R.id.video_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("视频", ((TextView) activity.findViewById(R.id.tv_com_title_title)).getText().toString());

        // Lets the pager create its child fragments before they are searched.
        ShadowLooper.idleMainLooper();
        VideoChoiceChildFragment live = null;
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            // The pager may keep several children. The one for tag 21 is chosen by its K_ID
            // argument and must already have a view, because its list is read below.
            if (f instanceof VideoChoiceChildFragment && f.getView() != null
                    && "21".equals(((VideoChoiceChildFragment) f).getBundle().getString(VideoChoiceChildFragment.KEY_K_ID))) {
                live = (VideoChoiceChildFragment) f;
            }
        }
        RecyclerView list = live.getView().findViewById(R.id.rv_game);
        // "实况" has two videos, one a page: showing the last row asks for the next page until
        // the server says there is no more
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // After the count reaches 3, waiting and idling once more shows that no further page is
        // fetched.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // the two videos, then the load-more footer
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));

        // a row opens its video's page
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_video_choice_child_item_lin).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("巅峰赛决赛实况", started.getStringExtra("title"));
        assertTrue(started.getStringExtra("url").endsWith("/h5/item?id=9"));
    }
}
