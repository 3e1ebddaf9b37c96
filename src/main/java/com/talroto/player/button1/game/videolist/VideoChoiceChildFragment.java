/*
 * Shows one tab's video list with pull-to-refresh and paging. initData reads the tag id and game
 * id from the arguments and asks the presenter for page 1. initDataResult checks the result type,
 * shows the content, makes sure a footer exists and passes the bean to the presenter's
 * onVideoListLoaded. Pull-to-refresh repeats initData, and load-more calls the presenter's
 * loadMore with the same ids. The other view methods are the calls the VideoChoiceChildView
 * contract lets the presenter make back.
 */
package com.talroto.player.button1.game.videolist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.zendalia.mvp.view.page.EmptyPage;
import com.zendalia.mvp.view.page.StatePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;

import lib.recycler.adapter.listener.OnLoadMoreListener;

/**
 * 精选子界面
 */
@CreatePresenter(VideoListPresenter.class)
public class VideoChoiceChildFragment extends BaseMvpLecFragment<VideoChoiceChildView, VideoListPresenter>
        implements VideoChoiceChildView, com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnLoadMoreListener {

    /**
     * The cast throws if the layout's root is not a ViewGroup.
     */
    private ViewGroup rootView2;

    @BindView(R.id.rv_game)
    RecyclerView mRecyclerView;
    @BindView(R.id.game_refresh)
    SmartRefreshLayout mRefreshLayout;

    private String kId;
    private int position;
    private String gameId;

    private VideoChoiceAdapter adapter;
    private FooterView footerView;
    /**
     * Reset to 0 by initRecyclerView; ChildScrollListener receives the fragment itself.
     */
    int currentPage;

    public static final String KEY_K_ID = "kId";
    public static final String KEY_POSITION = "position";

    private void ensureFooter() {
        // The footer is created once, before the adapter exists, so showVideoList can attach it
        // when it first builds the adapter.
        if (isNull(footerView)) {
            footerView = new FooterView();
        }
    }

    private void initRecyclerView() {
        currentPage = 0;
        mRecyclerView.addOnScrollListener(new ChildScrollListener(this));
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        this.rootView2 = (ViewGroup) rootView;
        // The loading page stays up until a result or an error page replaces it.
        showLoadingPage(false);

        mRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
    }

    @Override
    public void onLoadMoreFinished() {
        // Switches the footer back to its loading indicator; nothing happens before the first good
        // result, because the footer is created in initDataResult.
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override
    public StatePage createEmptyPage() {
        EmptyPage page = new EmptyPage(getActivity());
        page.getImageView().setImageResource(R.drawable.no_content_video);
        page.getTextView().setText(R.string.no_video_text);
        return page;
    }

    @Override
    public void showEmptyState() {
        showEmptyPage();
    }

    @Override
    public void initData() {
        Bundle arguments = getBundle();
        if (arguments != null) {
            kId = arguments.getString(KEY_K_ID);
            position = arguments.getInt(KEY_POSITION);
            gameId = arguments.getString(VideoListFragment.KEY_GAME_ID);
        }
        // Always page 1; the ids stay null if no arguments were given.
        getMvpPresenter().requestPage(gameId, kId, 1);
    }

    @Override
    public void initDataResult(Object loadData) {
        // The refresh indicator is stopped first so that it also ends when the result is an error.
        mRefreshLayout.finishRefresh();

        if (isNull(loadData) || !(loadData instanceof VideoListBean)) {
            showErrorPage();
            return;
        }
        VideoListBean videoListBean = (VideoListBean)loadData;
        showContentPage();
        ensureFooter();
        getMvpPresenter().onVideoListLoaded(videoListBean);
    }

    @Override
    public void onLoadMore() {
        getMvpPresenter().loadMore(gameId, kId);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads page 1 through initData, which reads the arguments again.
        initData();
    }


    @Override
    public void showLoadError(String errorText) {
        showErrorPage();
    }

    @Override
    public void showVideoList(ArrayList<VideoListBean.VideoList> videoLists) {
        // The first list builds the adapter, layout manager and footer once. Later calls only
        // notify the existing adapter, so new items appear only if they were added to the list it
        // already holds.
        if (isNull(adapter)) {
            adapter = new VideoChoiceAdapter(R.layout.video_choice_child_item_layout, videoLists);
            // The footer is attached only if it exists when the adapter is created.
            if (!isNull(footerView)) {
                adapter.addFooterView(footerView.getRootView());
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMoreFailure() {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void showNoMoreData() {
        if (!isNull(footerView)) {
            footerView.showNoMoreContent();
        }
    }

    private boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_child_layout;
    }
}
