/*
 * Supplies one ChatListFragment per chat tag to a view pager. Each fragment gets its tag as a
 * parcelable argument under the class-name key that ChatListFragment reads. Page titles put #
 * before the tag name, except for the tag whose name equals the literal in getPageTitle, which is
 * shown unchanged.
 */
package com.talroto.player.button2.chat;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zendalia.mvp.BaseSupportFragment;
import com.talroto.player.model.ChatTagsBean;

import java.util.ArrayList;

public class ChatTagPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ChatTagsBean.Data> tags;

    public ChatTagPagerAdapter(FragmentManager fm, ArrayList<ChatTagsBean.Data> tags) {
        super(fm);
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // The list is used as given, so getCount reflects its current size.
        return tags.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter calls getItem only for
        // positions it holds no fragment for.
        BaseSupportFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ChatListFragment.class.getName(), tags.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, a tag named news gets the title #news.
        return TextUtils.equals("全部", tags.get(position).attributes.name) ? tags.get(position).attributes.name : "#" + tags.get(position).attributes.name;
    }
}
