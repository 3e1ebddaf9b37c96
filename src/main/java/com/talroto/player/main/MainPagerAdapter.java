/*
 * Supplies the main pager's pages from an array of fragment classes, building each page through
 * FragmentFactory, and keeps the ChatFragment instance so MainActivity can call it directly. The
 * page count and order follow the array.
 */
package com.talroto.player.main;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zendalia.mvp.BaseSupportFragment;
import com.talroto.player.button2.chat.ChatFragment;
import com.talroto.player.social.fragment.FragmentFactory;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Null until the pager has instantiated the ChatFragment (built by getItem or restored from state).
     */
    private ChatFragment chatFragment;

    private final Class[] fragmentClasses;

    /**
     * @param fragmentClasses 通过类名的方式传入
     */
    public MainPagerAdapter(FragmentManager fragmentManager, Class[] fragmentClasses) {
        super(fragmentManager);
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public int getCount() {
        // One page per class; the three classes passed by MainActivity give three pages.
        return fragmentClasses.length;
    }


    @Override
    public Fragment getItem(int position) {

        // getItem runs only when the fragment manager has no fragment at this position, so a
        // restored chat page never passes through here.
        BaseSupportFragment baseFragment = FragmentFactory.getInstance().getFragment(fragmentClasses[position]);
        if (baseFragment instanceof ChatFragment) {
            chatFragment = (ChatFragment) baseFragment;
        }
        return baseFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already held by the fragment manager if there is one,
        // otherwise the result of getItem; capturing here covers both cases.
        Object item = super.instantiateItem(container, position);
        if (item instanceof ChatFragment) {
            chatFragment = (ChatFragment) item;
        }
        return item;
    }

    public ChatFragment getChatFragment() {
        return chatFragment;
    }


}
