/*
 * Pager adapter that builds each page from a fragment class through FragmentFactory and labels it
 * with the title at the same index.
 */
package com.talroto.player.button3.mycomment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talroto.player.social.fragment.FragmentFactory;

public class MyCommentPagerAdapter extends FragmentPagerAdapter {

    private Class[] fragmentClasses;
    private String[] titles;

    public MyCommentPagerAdapter(FragmentManager fm, Class[] classes,String[] titles) {
        super(fm);
        fragmentClasses = classes;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so a classes array shorter than titles fails in
        // getItem with an index error.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.getInstance().getFragment(fragmentClasses[position],null,false);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
