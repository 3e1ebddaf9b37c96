/*
 * Opens NoviceFragment for game 7623 the way the app does: through
 * AppUtils.startReplacActivityWithBundle, then a ReplacFragmentActivity built from the recorded
 * intent. The server's page size is 2. Paging is driven by calling onLoadMore directly and waiting
 * on the adapter's item count, which includes a footer row. After the last page, one more load
 * leaves the footer showing the no-more text.
 */
package com.talroto.player.novice;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.fragment;
import static com.talroto.player.TestSupport.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoviceFragmentTest {
    // Two rows a page: the three novice rows of game 7623 take two pages.
    @Rule
    public final ServerRule rule = new ServerRule(false, ServerRule.pageSize(2));

    @Test
    public void listPagesUntilTheServerHasNoMore() throws Exception {
        Bundle args = new Bundle();
        args.putString(NoviceFragment.GAME_ID, "7623");
        args.putString(NoviceFragment.KEYWORD_ID, "11");
        // the fragment host opened by class name with the bundle, from the top activity, as the app does
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startReplacActivityWithBundle(NoviceFragment.class.getName(), args);
        // The start is recorded on the top activity, so the intent, with its class name and
        // bundle, is taken from that activity.
        Intent intent = shadowOf(top).getNextStartedActivity();
        ReplacFragmentActivity host = Robolectric.buildActivity(ReplacFragmentActivity.class, intent).setup().get();
        // Runs the loopers for a fixed 50 so the host has attached the fragment before it is
        // looked up.
        pumpUntil(() -> false, 50);
        NoviceFragment fragment = fragment(host);
        RecyclerView list = fragment.mRecyclerView;

        // Page 1: two rows and the footer.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        fragment.onLoadMore();
        // Page 2 appends the last row.
        await(() -> list.getAdapter().getItemCount() == 4);
        // A third load finds no more rows on the server, and the footer text changes to the
        // no-more message.
        fragment.onLoadMore();
        TextView footer = fragment.getView().findViewById(R.id.tv_loadmore);
        assertEquals("没有更多内容了...", footer.getText().toString());
    }
}
