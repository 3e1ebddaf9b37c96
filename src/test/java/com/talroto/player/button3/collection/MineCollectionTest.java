/*
 * Tests the two collection screens against the local server: collected articles show in the
 * article list and videos only in the video list. Each check goes through the visible texts of the
 * list.
 */
package com.talroto.player.button3.collection;

import android.view.View;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talroto.player.TestSupport.open;
import static com.talroto.player.button3.MineTestSupport.texts;
import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineCollectionTest {

    @Rule
    public final ServerRule server = new ServerRule(true, null);

    @Test
    public void collectedArticlesShowInTheCollectionPager() throws Exception {
        ReplacFragmentActivity activity = open(MineCollectionFragment.class);
        final View list = activity.findViewById(R.id.mine_collection_article_recycle);
        // Rows load asynchronously, so one title is awaited before the others are checked. The
        // video title must be absent, which shows the two lists are kept apart.
        await(() -> texts(list).toString().contains("冬季版本更新说明"));
        assertTrue(texts(list).toString().contains("三张图看懂天赋树"));
        assertFalse(texts(list).toString().contains("巅峰赛决赛实况"));

        activity.findViewById(R.id.mine_collection_back).performClick();
        // The back control finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectedVideosShowInTheVideoList() throws Exception {
        final View list = open(MineCollectionVideoFragment.class).findViewById(R.id.mine_collection_video_recycle);
        await(() -> texts(list).toString().contains("巅峰赛决赛实况"));
        // The article title must be absent here, the mirror of the check in the article test.
        assertFalse(texts(list).toString().contains("冬季版本更新说明"));
    }
}
