/*
 * A fragment pager that builds one page per entry in kIds, taking the fragment class from the same
 * index of fragmentClasses and creating it through FragmentFactory. Each page gets a bundle with
 * its kId, its position and the shared game_id. The page count comes only from kIds, so
 * fragmentClasses must hold at least as many entries.
 */
package com.talroto.player.button1.game.videolist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroto.player.social.fragment.FragmentFactory;

import java.util.ArrayList;

/**
 * 视频组pagerAdapter
 */

public class VideoChoicePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> kIds;
    private ArrayList<Class> fragmentClasses;
    private String gameId;

    public VideoChoicePagerAdapter(FragmentManager fm, ArrayList<Class> fragmentList, ArrayList<String> kids, String gameId) {
        super(fm);
        this.kIds = kids;
        this.fragmentClasses = fragmentList;
        this.gameId = gameId;
    }

    @Override
    public int getCount() {
        // If fragmentClasses is shorter than kIds, getItem fails for the extra positions.
        return kIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("kId", kIds.get(position));
        bundle.putInt("position", position);
        bundle.putString("game_id", gameId);
        return FragmentFactory.getInstance().getFragment(fragmentClasses.get(position), bundle, false);
    }
}
