package com.talroto.player.button1.game.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroto.player.model.VideoListBean;
import com.wanme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The video list's adapter on the list-adapter library: rows between header and footer, and load more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoChoiceAdapterTest {

    private static VideoListBean.VideoList video(String title) {
        VideoListBean.VideoList video = new VideoListBean.VideoList();
        video.title = title;
        video.keyword_name = "攻略";
        video.source_type = "1";
        video.source = "站外";
        return video;
    }

    private static String titleAt(RecyclerView list, int child) {
        TextView title = list.getChildAt(child).findViewById(R.id.tv_video_choice_child_item_title);
        return title.getText().toString();
    }

    @Test
    public void bindsRowsBetweenHeaderAndFooterAndAsksForMoreOncePerPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoListBean.VideoList> videos = new ArrayList<>();
        videos.add(video("V0"));
        videos.add(video("V1"));
        VideoChoiceAdapter adapter = new VideoChoiceAdapter(R.layout.video_choice_child_item_layout, videos);
        TextView header = new TextView(activity);
        TextView footer = new TextView(activity);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        int[] asked = {0};
        adapter.setOnLoadMoreListener(() -> asked[0]++);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4000));
        ShadowLooper.idleMainLooper();

        assertEquals(4, list.getChildCount());
        assertSame(header, ((ViewGroup) list.getChildAt(0)).getChildAt(0));
        assertEquals("V0", titleAt(list, 1));
        assertEquals("#攻略", ((TextView) list.getChildAt(2).findViewById(R.id.tv_video_choice_child_item_tag)).getText().toString());
        assertSame(footer, ((ViewGroup) list.getChildAt(3)).getChildAt(0));
        assertEquals(1, asked[0]);

        // Binding the same page again does not ask again; a longer list does.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(1, asked[0]);
        videos.add(video("V2"));
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals("V2", titleAt(list, 3));
        assertEquals(2, asked[0]);
    }
}
