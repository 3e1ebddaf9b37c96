/*
 * Checks the three "my comments" lists (article, forum and video) against a seeded test server.
 * Each list shows only its own kind of comment, a like toggles the count, a pull-to-refresh picks
 * up a new reply, rows open images and the article, and paging continues past a full page. Rows
 * are found by their comment text among the attached children, so each assert first waits for that
 * row to appear.
 */
package com.talroto.player.button3.mycomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.button3.mycomment.comment_chat.MyCommentChatFragment;
import com.talroto.player.button3.mycomment.comment_video.MyCommentVideoFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.common.activity.ImagePreviewActivity;
import com.talroto.player.common.activity.ImagePreviewPresenter;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.talroto.player.TestSupport.open;
import static com.talroto.player.button3.MineTestSupport.reply;
import static com.talroto.player.button3.MineTestSupport.scrollToEndUntil;
import static com.talroto.player.TestSupport.started;
import static com.talroto.player.TestSupport.storeSeedUserToken;
import static com.talroto.player.button3.MineTestSupport.texts;
import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCommentTest {

    @Rule
    public final ServerRule server = new ServerRule(true, null);

    /** The row of list whose comment text is content. */
    private static View row(RecyclerView list, String content) {
        // Scans only the attached children and returns null when no visible row has that text;
        // callers await a non-null row before using it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(content)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String praiseCount(View row) {
        return ((TextView) row.findViewById(R.id.tv_comment_list_item_praise)).getText().toString();
    }

    @Test
    public void articleCommentsListedAndLikeToggled() throws Exception {
        final RecyclerView list = open(MyComment.class).findViewById(R.id.rv_my_comment);
        await(() -> row(list, "雪原地图太好看了") != null);
        assertFalse(texts(list).contains("最后一波团战精彩")); // a video comment
        // Compares through AppUtils.formatNumber so the test follows the app's own count
        // formatting.
        assertEquals(AppUtils.formatNumber("1"), praiseCount(row(list, "雪原地图太好看了")));

        row(list, "雪原地图太好看了").findViewById(R.id.iv_comment_list_praise_image).performClick();
        // A tap on the like icon raises the count from 1 to 2 once the server replies.
        await(() -> AppUtils.formatNumber("2").equals(praiseCount(row(list, "雪原地图太好看了"))));
    }

    @Test
    public void forumCommentsOfTheUserListedAndLikeToggled() throws Exception {
        final RecyclerView list = open(MyCommentChatFragment.class).findViewById(R.id.rv_my_comment);
        await(() -> row(list, "谢谢, 一起组队") != null && row(list, "护符哪里掉落?") != null);
        // Only replies are listed, not a discussion's opening post, even when the user wrote it.
        assertFalse(texts(list).contains("十连出金, 开心!")); // the opening post of a discussion
        assertEquals(AppUtils.formatNumber("0"), praiseCount(row(list, "谢谢, 一起组队")));

        row(list, "谢谢, 一起组队").findViewById(R.id.iv_comment_list_praise_image).performClick();
        await(() -> AppUtils.formatNumber("1").equals(praiseCount(row(list, "谢谢, 一起组队"))));

        // the server kept the like of this user: a fresh list shows it liked
        final RecyclerView reopened = open(MyCommentChatFragment.class).findViewById(R.id.rv_my_comment);
        await(() -> row(reopened, "谢谢, 一起组队") != null);
        assertEquals(AppUtils.formatNumber("1"), praiseCount(row(reopened, "谢谢, 一起组队")));
        row(reopened, "谢谢, 一起组队").findViewById(R.id.iv_comment_list_praise_image).performClick();
        await(() -> AppUtils.formatNumber("0").equals(praiseCount(row(reopened, "谢谢, 一起组队"))));
    }
    @Test
    public void forumCommentsRefreshShowsANewReply() throws Exception {
        ReplacFragmentActivity activity = open(MyCommentChatFragment.class);
        final RecyclerView list = activity.findViewById(R.id.rv_my_comment);
        await(() -> row(list, "护符哪里掉落?") != null);

        // a reply written on the discussion's web page, then a pull on the list
        reply(server.server, 2, "在副本三掉落");
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_my_comment)).autoRefresh();
        await(() -> row(list, "在副本三掉落") != null);
    }
    @Test
    public void articleCommentOpensItsImagesAndItsArticle() throws Exception {
        ReplacFragmentActivity activity = open(MyComment.class);
        final RecyclerView list = activity.findViewById(R.id.rv_my_comment);
        await(() -> row(list, "按这个加点打副本轻松多了") != null);
        View row = row(list, "按这个加点打副本轻松多了");
        ((ViewGroup) row.findViewById(R.id.ll_comment_list_images_group)).getChildAt(0).performClick();
        // Tapping the first image passes a one-image list to the previewer.
        assertEquals(1, ((List<?>) started(ImagePreviewActivity.class).getSerializableExtra(ImagePreviewPresenter.IMAGE_LIST_KEY)).size());

        row.performClick();
        assertTrue(started(DetailWebActivity.class).getStringExtra("url").endsWith("/h5/item?id=3"));
    }

    @Test
    public void videoCommentsListedAndLikeToggled() throws Exception {
        final RecyclerView list = open(MyCommentVideoFragment.class).findViewById(R.id.rv_my_comment);
        await(() -> row(list, "最后一波团战精彩") != null);
        // The video list leaves out article comments, which is the reverse of the check in the
        // article test.
        assertFalse(texts(list).contains("雪原地图太好看了"));
        row(list, "最后一波团战精彩").findViewById(R.id.iv_comment_list_praise_image).performClick();
        await(() -> AppUtils.formatNumber("1").equals(praiseCount(row(list, "最后一波团战精彩"))));
    }
    @Test
    public void forumCommentsPageOnWhenAFullPageHoldsAnOpeningPost() throws Exception {
        // 18 new replies, then the user's reply and opening post of discussion 3: 20 posts on the
        // first page, the opening post not listed; the older reply comes on the second page
        for (int i = 0; i < 18; i++) {
            // Together with the two seeded posts of discussion 3, the 18 replies fill a 20-post
            // first page.
            reply(server.server, 2, "回复" + i);
        }
        ReplacFragmentActivity activity = open(MyCommentChatFragment.class);
        final RecyclerView list = activity.findViewById(R.id.rv_my_comment);
        await(() -> row(list, "回复17") != null);
        // The older seeded reply can only appear after the next page loads, which proves paging
        // goes on even though the hidden opening post left the first page short of 20 rows.
        scrollToEndUntil(list, () -> row(list, "护符哪里掉落?") != null);
    }

    @Test
    public void articleCommentsStayWhenALaterPageComesBackEmpty() throws Exception {
        // 12 article comments of the user, 10 a page: the first page says more exist
        server.start(seed -> {
            seed.addProperty("page_size", 10);
            for (int i = 0; i < 10; i++) {
                seed.getAsJsonArray("comments").add(new JsonParser().parse("{\"id\": " + (100 + i) + ", \"item_id\": 5,"
                        + " \"uid\": \"10001\", \"content\": \"评论" + i + "\", \"ctime\": \"2026-12-11 10:00:00\"}"));
            }
        });
        // The token is stored again after each server start so requests to that server are
        // authorised.
        storeSeedUserToken(server.server);
        final RecyclerView list = open(MyComment.class).findViewById(R.id.rv_my_comment);
        await(() -> row(list, "评论9") != null);

        // then the server holds only the 2 seeded ones: the second page comes back empty
        server.start(ServerRule.pageSize(10));
        storeSeedUserToken(server.server);
        scrollToEndUntil(list, () -> texts(list).contains("没有更多内容了..."));
        // An empty later page must not hide or clear the list: the 10 loaded rows stay, followed
        // by the "no more" footer.
        assertTrue(list.isShown());
        assertEquals(11, list.getAdapter().getItemCount()); // the 10 loaded comments and the footer
    }
}
