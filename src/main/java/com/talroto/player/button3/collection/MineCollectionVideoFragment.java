/*
 * Fragment that lists the user's collected videos page by page, using VideoListPresenter and
 * VideoListBean. initData shows the loading page and, when a user is logged in, requests the first
 * page with the token. initDataResult accepts a VideoListBean, shows content, makes sure the
 * footer exists and passes the data to the presenter. Through MineVideoView the list is built once
 * by showList and the footer moves between loading and no-more-content states, while onLoadMore
 * requests further pages.
 */
package com.talroto.player.button3.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.zendalia.mvp.view.page.EmptyPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.login.UserManager;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;

@CreatePresenter(VideoListPresenter.class)
public class MineCollectionVideoFragment extends BaseMvpLecFragment<MineVideoView, VideoListPresenter> implements MineVideoView, lib.recycler.adapter.listener.OnLoadMoreListener {

    @BindView(R.id.mine_collection_video_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.mine_collection_video_refresh)
    SmartRefreshLayout mRefresh;

    private MineCollectionVideoAdapter adapter;
    private FooterView footerView;

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // Pull-to-refresh is turned off; further pages come through the load-more listener set in
        // showList.
        mRefresh.setEnableRefresh(false);
    }

    private boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Builds the footer once and reuses it. It has to exist before the first showList, because the
     * footer is attached only when the adapter is created.
     */
    private void ensureFooterView() {
        if (isNull(footerView)) {
            footerView = new FooterView();
        }
    }

    /**
     * Switches the footer to loading; it has no effect until a successful result has created the
     * footer.
     */
    @Override
    public void onNoMoreData() {
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_collection_video;
    }

    /**
     * Placeholder used by showEmpty, with the no-video image and text.
     */
    @Override
    public EmptyPage createEmptyPage() {
        EmptyPage emptyPage = new EmptyPage(getActivity());
        emptyPage.getImageView().setImageResource(R.drawable.no_content_video);
        emptyPage.getTextView().setText(R.string.no_video_text);
        return emptyPage;
    }

    @Override
    public void showEmpty() {
        showEmptyPage();
    }

    /**
     * The loading page is shown even when logged out; in that case no request follows, so it stays
     * up.
     */
    @Override
    public void initData() {
        showLoadingPage(false);
        if (UserManager.getInstance().isLoggedIn()) {
            getMvpPresenter().loadData(UserManager.getInstance().getToken());
        }
    }

    /**
     * Anything other than a VideoListBean, null included, shows the error page. The footer is
     * created before the presenter handles the data, so showList can attach it.
     */
    @Override
    public void initDataResult(Object result) {
        if (result instanceof VideoListBean) {
            VideoListBean mVideoListBean = (VideoListBean) result;
            showContentPage();
            ensureFooterView();
            getMvpPresenter().onDataLoaded(mVideoListBean);
        } else {
            showErrorPage();
        }
    }

    @Override
    public void onDataError(String reason) {
        showErrorPage();
    }

    /**
     * Requests the next page with the current token; a logged-out user gets no request.
     */
    @Override
    public void onLoadMore() {
        if (UserManager.getInstance().isLoggedIn()) {
            getMvpPresenter().loadMore(UserManager.getInstance().getToken());
        }
    }

    @Override
    public void showList(ArrayList<VideoListBean.VideoList> mViewList) {
        // The adapter is built once from the first list. Later calls only invoke notifyDataSetChanged() and do not
        // pass mViewList.
        if (isNull(adapter)) {
            // Rows use the video_choice_child_item_layout layout.
            adapter = new MineCollectionVideoAdapter(R.layout.video_choice_child_item_layout, mViewList);
            // The footer is added only on this first build; if ensureFooterView has not run yet,
            // the list never gets one.
            if (!isNull(footerView)) {
                adapter.addFooterView(footerView.getRootView());
            }

            // The layout manager and load-more listener are set only here, together with the
            // adapter, on the first non-null check.
            mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnLoadMoreListener(this);
            mRecycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows an error toast; list and footer state are left unchanged.
     */
    @Override
    public void onLoadMoreFailed() {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    /**
     * Marks the footer as having no more content, or does nothing if no footer exists yet.
     */
    @Override
    public void finishLoadMore() {
        if (footerView != null) {
            footerView.showNoMoreContent();
        }
    }

}
