/*
 * Shows the user's comments in two swipeable tabs backed by MyCommentArticleFragment and
 * MyCommentChatFragment, with a back button that closes the activity.
 */
package com.talroto.player.button3.mycomment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talroto.player.base.BaseFragment;
import com.talroto.player.button3.mycomment.comment_article.MyCommentArticleFragment;
import com.talroto.player.button3.mycomment.comment_chat.MyCommentChatFragment;
import com.talroto.player.weight.tablayout.SlidingTabLayout;
import com.wanme.R;

public class MyComment extends BaseFragment {

    @BindView(R.id.nsvp_my_comment)
    ViewPager mViewPager;
    @BindView(R.id.stl_my_comment)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.iv_my_content)
    ImageView backBtn;



    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // titles and classes are parallel arrays, so index 0 pairs the first title with
        // MyCommentArticleFragment; the adapter takes its page count from titles, so both arrays
        // must stay the same length.
        String[] titles  = {"文章","聊么"};
        Class[] classes = {MyCommentArticleFragment.class, MyCommentChatFragment.class};
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        mViewPager.setAdapter(new MyCommentPagerAdapter(getChildFragmentManager(),classes,titles));
        mSlidingTabLayout.setViewPager(mViewPager,titles);

        backBtn.setOnClickListener(new MyCommentExitListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_comment_layout;
    }
}
