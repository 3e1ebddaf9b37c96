/*
 * Hosts a tabbed pager of video lists for one game. onViewReady builds one
 * VideoChoiceChildFragment page per tag, using the tag's k_id as the page id and its name as the
 * tab title. It binds the tabs to the pager and, when the page is opened through a detail jump,
 * moves to the requested tab. gameId and tags are saved in onSaveInstanceState and restored first,
 * but argument values replace them whenever arguments exist.
 */
package com.talroto.player.button1.game.videolist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talroto.player.base.BaseFragment;
import com.talroto.player.model.VideoTagbean;
import com.talroto.player.weight.tablayout.SlidingTabLayout;
import com.talroto.player.weight.tablayout.VideoTouchViewPager;
import com.wanme.R;

import java.util.ArrayList;

public class VideoListFragment extends BaseFragment {

    public static final String KEY_PAGE = "page";
    public static final String KEY_GAME_ID = "game_id";
    public static final String KEY_K_ID_TAG = "k_id";
    public static final String KEY_TAGS = "tags";
    /**
     * The key keeps the spelling "tag_positon", so senders must use this constant.
     */
    public static final String KEY_TAG_POSITION = "tag_positon";

    private ArrayList<VideoTagbean> tags;
    private String gameId;

    @BindView(R.id.iv_com_title_back_icon)
    ImageView mBack;
    @BindView(R.id.tv_com_title_title)
    TextView mTitleName;

    @BindView(R.id.video_vp)
    VideoTouchViewPager mVideoVp;
    @BindView(R.id.tl_tab_game_group_video)
    SlidingTabLayout mTlTabGameGroupVideo;

    private VideoChoicePagerAdapter pagerAdapter;


    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Saved state is restored here, but a non-null argument bundle below overwrites both
        // values.
        if (savedInstanceState != null) {
            tags = savedInstanceState.getParcelableArrayList(KEY_TAGS);
            gameId = savedInstanceState.getString(KEY_GAME_ID);
        }

        mBack.setOnClickListener(new SlideBackClickListener(this));

        Bundle arguments = getBundle();
        if (arguments != null) {

            gameId = arguments.getString(KEY_GAME_ID);
            tags = arguments.getParcelableArrayList(KEY_TAGS);

            // Without tags no pages are built and the title stays unset.
            if (tags != null && tags.size() > 0) {
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<Class> classes = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();

                for (VideoTagbean tag : tags) {
                    ids.add(tag.k_id);
                    // A tag named "全部" keeps its name; any other tag gets a "#" prefix, so k_name
                    // "abc" becomes "#abc".
                    if (TextUtils.equals("全部", tag.k_name)) {
                        names.add(tag.k_name);
                    } else {
                        names.add("#" + tag.k_name);
                    }
                    classes.add(VideoChoiceChildFragment.class);
                }
                pagerAdapter = new VideoChoicePagerAdapter(getChildFragmentManager(), classes, ids, gameId);
                // Setting the offscreen limit to the tab count keeps every created child page
                // alive, so its loaded list survives switching tabs.
                mVideoVp.setOffscreenPageLimit(ids.size());
                mVideoVp.setAdapter(pagerAdapter);

                mTlTabGameGroupVideo.setViewPager(mVideoVp, names.toArray(new String[names.size()]));
                mTitleName.setText("视频");

                // getBoolean returns false when "detail_jump" is absent, so the pager stays on the
                // first tab.
                boolean isDetailJump = arguments.getBoolean("detail_jump");
                if (isDetailJump) {
                    int position = arguments.getInt(KEY_TAG_POSITION);
                    mVideoVp.setCurrentItem(position);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_choice_fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_TAGS, tags);
        outState.putString(KEY_GAME_ID, gameId);
    }
}
