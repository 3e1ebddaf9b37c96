/*
 * Tests the post editor against the local server with the seeded user logged in. setUp builds
 * EditPostActivity and waits for its game list. pickFirstTag chooses a tag through the picker
 * popup, publish fills the title and body and presses send, and listed reads the all-tags list
 * back through ChatRepository to find the post by title. The cases are a post with an emoji, one
 * image the censor refuses followed by one it accepts, and a title made only of spaces.
 */
package com.talroto.player.button2.editpost;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.serverFile;
import static com.talroto.player.TestSupport.storeSeedUserToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.talroto.player.button2.chat.ChatLoadCallback;
import com.talroto.player.button2.chat.ChatRepository;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.ChatBean;
import com.talroto.player.model.ChatListBean;
import com.talroto.player.network.retrofit.ServerRule;
import com.wanme.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class EditPostActivityTest {
    @Rule
    public final ServerRule rule = new ServerRule(false, ServerRule.pageSize(10));
    private EditPostActivity activity;

    @Before
    public void setUp() throws Exception {
        storeSeedUserToken(rule.server);
        // setup() runs the activity up to resumed. The game list fills asynchronously, and the
        // tests need it loaded before the picker opens.
        activity = Robolectric.buildActivity(EditPostActivity.class).setup().get();
        await(() -> activity.gameList != null && !activity.gameList.isEmpty());
    }

    /** Picks the first tag the user may post to, through the picker popup. */
    private void pickFirstTag() {
        activity.findViewById(R.id.choose_game_parent).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tags = popup.getContentView().findViewById(R.id.edit_recyclerview);
        RecyclerView.Adapter adapter = tags.getAdapter();
        // The row is created and bound by hand, so its name view can be clicked without a layout
        // pass; position 0 is the first tag offered.
        RecyclerView.ViewHolder row = adapter.createViewHolder(tags, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.game_name_tv).performClick();
        popup.getContentView().findViewById(R.id.edit_sure_tv).performClick();
    }

    private void publish(String title, String content) {
        activity.mEditTitleEt.setText(title);
        // append keeps the body already there, so calling publish with an empty content leaves
        // earlier text such as the emoji untouched.
        activity.mStartPerformTv.append(content);
        // Idles one second so work posted by the edits runs before send is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_idea_feedback_btn).performClick();
    }

    private ChatListBean.ChatListPost listed(String title) throws Exception {
        AtomicReference<ChatBean> result = new AtomicReference<>();
        // Only onSuccess records a result, so an empty or failed load leaves the await below to
        // run out.
        new ChatRepository().loadChatPosts("", true, "quanbu", new ChatLoadCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onSuccess(ChatBean data) {
                result.set(data);
            }

            @Override
            public void onFailure() {
            }
        });
        await(() -> result.get() != null);
        // Returns the first post whose title matches exactly, or null if the loaded page has none;
        // other item kinds are skipped.
        for (Object item : result.get().mChatBeans) {
            if (item instanceof ChatListBean.ChatListPost && title.equals(((ChatListBean.ChatListPost) item).title)) {
                return (ChatListBean.ChatListPost) item;
            }
        }
        return null;
    }

    @Test
    public void postIsPublishedThenListed() throws Exception {
        pickFirstTag();
        assertEquals("#综合", activity.mChooseGameTv.getText().toString());
        activity.mStartPerformTv.setText("大家好");
        // Puts the cursor after the three characters so the emoji is inserted at the end.
        activity.mStartPerformTv.setSelection(3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.cb_smile).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager emojiPages = activity.findViewById(R.id.viewPager);
        ((GridView) emojiPages.getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("大家好[微笑]", activity.mStartPerformTv.getText().toString());
        publish("第一次发帖", "");

        await(activity::isFinishing);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page starts with its new extra set to new. The listed post then carries tag
        // 综合 and keeps the emoji code in its content.
        assertEquals("new", detail.getStringExtra("new"));
        ChatListBean.ChatListPost post = listed("第一次发帖");
        assertEquals("综合", post.tag);
        assertTrue(post.content.contains("大家好[微笑]"));
    }

    @Test
    public void censorRefusesOneImageAndTheAcceptedOneIsUploaded() throws Exception {
        // The server's censor refuses censor-porn.png. Once retryCount is back to 0, no <img>
        // marker may be in the body.
        activity.uploadImage(serverFile(rule.server, "censor-porn.png"));
        await(() -> activity.retryCount == 0);
        assertFalse(activity.mStartPerformTv.getText().toString().contains("<img>"));

        activity.uploadImage(serverFile(rule.server, "cover2.png"));
        await(() -> activity.mStartPerformTv.getText().toString().contains("<img>"));
        // Only the accepted image is counted.
        assertEquals(1, activity.countImages());

        pickFirstTag();
        publish("晒图", "");
        await(activity::isFinishing);
        ChatListBean.ChatListPost post = listed("晒图");
        assertEquals(1, post.images.size());
        // The listed post has one image, stored at a URL on the test server.
        assertTrue(post.images.get(0).startsWith(rule.server.baseUrl()));
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        pickFirstTag();
        // A title of spaces counts as empty: the activity stays open and the progress view stays
        // hidden.
        publish("   ", "只有内容");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.mProgressParent.getVisibility());
    }
}
