/*
 * Container screen for the user's collections. Once the view is ready it wires a back button and
 * fills a view pager with one page per fragment class in a local list, which holds only the
 * article list. It loads no data of its own, so initData and initDataResult are empty. It
 * registers for page changes but takes no action on them.
 */
package com.talroto.player.button3.collection;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.zendalia.mvp.view.base.LecView;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.weight.tablayout.VideoTouchViewPager;
import com.wanme.R;

import java.util.ArrayList;

@CreatePresenter(MineCollectionPresenter.class)
public class MineCollectionFragment extends BaseMvpLecFragment<LecView, MineCollectionPresenter> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mine_collection_back)
    ImageView mBack;
    @BindView(R.id.mine_collection_article_2)
    TextView mArticle2;
    @BindView(R.id.mine_collection_vp)
    VideoTouchViewPager mVp;

    @Override
    public void initData() {
        // no op
    }

    @Override
    public void initDataResult(Object result) {
        // no op
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_collection;
    }



    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        mVp.addOnPageChangeListener(this);
        mBack.setOnClickListener(new CollectionBackClickListener(this));
        // Pages are given as classes, not instances; MineCollectionPagerAdapter creates each
        // fragment through FragmentFactory.
        ArrayList<Class> mFragments = new ArrayList<>();
        mFragments.add(MineCollectionArticleFragment.class);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        MineCollectionPagerAdapter mMineCollectionPagerAdapter = new MineCollectionPagerAdapter(getChildFragmentManager(), mFragments);
        // The limit equals the page count, so pages stay alive off-screen; with the single article
        // page it is 1.
        mVp.setOffscreenPageLimit(mFragments.size());
        mVp.setAdapter(mMineCollectionPagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no op
    }

    @Override
    public void onPageSelected(int position) {
        // no op
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
