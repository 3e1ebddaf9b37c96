/*
 * State-saving pager adapter whose pages are given as fragment classes. The page count is the list
 * size, and each page is built on demand through FragmentFactory.
 */
package com.talroto.player.button3.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroto.player.social.fragment.FragmentFactory;

import java.util.ArrayList;

public class MineCollectionPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Class> fragmentClasses;     //Fragment类集合

    public MineCollectionPagerAdapter(FragmentManager fm, ArrayList<Class> fragmentClasses) {
        super(fm);
        this.fragmentClasses = fragmentClasses;
    }


    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new empty Bundle; a position outside the class list makes get throw.
        Bundle args = new Bundle();
        return FragmentFactory.getInstance().getFragment(fragmentClasses.get(position),args, false);
    }
}
