package com.talroto.player.novice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talroto.player.StartApp;
import com.talroto.player.TestSeeds;
import com.talroto.player.network.retrofit.HostRedirectInterceptor;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.talroto.player.common.activity.ReplacFragmentActivityTest;
import com.wanme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class NoviceFragmentTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Two rows a page: the three novice rows of game 7623 take two pages.
        server = StartApp.startServer(TestSeeds.edited(seed -> seed.addProperty("page_size", 2)));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HostRedirectInterceptor.SERVER_PROPERTY);
    }

    @Test
    public void listPagesUntilTheServerHasNoMore() throws Exception {
        Bundle args = new Bundle();
        args.putString(NoviceFragment.GAME_ID, "7623");
        args.putString(NoviceFragment.KEYWORD_ID, "11");
        ReplacFragmentActivity host = ReplacFragmentActivityTest.openHost(NoviceFragment.class.getName(), args);
        StartApp.pumpUntil(() -> false, 50);
        NoviceFragment fragment = (NoviceFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        RecyclerView list = fragment.mRecyclerView;

        // Page 1: two rows and the footer.
        assertTrue(StartApp.pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 5000));
        fragment.onLoadMore();
        // Page 2 appends the last row.
        assertTrue(StartApp.pumpUntil(() -> list.getAdapter().getItemCount() == 4, 5000));
        fragment.onLoadMore();
        TextView footer = fragment.getView().findViewById(R.id.tv_loadmore);
        assertEquals("没有更多内容了...", footer.getText().toString());
    }
}
