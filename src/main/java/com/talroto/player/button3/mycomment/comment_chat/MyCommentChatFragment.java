/*
 * Hosts the user's comment list with pull-to-refresh and load-more. initData and onRefresh request
 * offset 0, onLoadMore advances offset by PAGE_SIZE, and the presenter replies through
 * initDataResult and then setHasMore. The adapter is built once around the repository's shared
 * list, so later pages and refreshes only need notifyDataSetChanged. Like taps come back through
 * onPraised, which flips the item's liked state and count locally.
 */
package com.talroto.player.button3.mycomment.comment_chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.utilslibrary.AppContextHolder;
import com.zendalia.mvp.factory.CreatePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.model.VideoListBean;
import com.talroto.player.social.PraiseApi;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import lib.recycler.adapter.listener.OnLoadMoreListener;

/**
 * 我的评论
 */
@CreatePresenter(CommentChatPresenter.class)
public class MyCommentChatFragment extends BaseMvpLecFragment<CommentChatView, CommentChatPresenter>
        implements CommentChatView, com.scwang.smartrefresh.layout.listener.OnRefreshListener, PraiseApi.PraiseCallback, OnLoadMoreListener {

    @BindView(R.id.rv_my_comment)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_my_comment)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommentListAdapter adapter;
    private VideoListBean videoList;

    /**
     * Matches the repository's limit of 20 records, so pages start at offsets 0, 20, 40 and so on.
     */
    private static final int PAGE_SIZE = 20;
    private int offset = 0;
    /**
     * Starts true so the first response, from initData, takes the refresh branch that creates the
     * adapter.
     */
    private boolean refreshing = true;

    /**
     * Written by setHasMore after initDataResult returns, so inside initDataResult it still holds
     * the previous response's value.
     */
    private boolean hasMore;

    /** 底部常用视图 */
    private FooterView footerView;

    private void ensureFooterView() {
        if (footerView == null) {
            footerView = new FooterView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_comment_child_layout;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshing = true;
        offset = 0;
        getMvpPresenter().loadPage(offset);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        mSmartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContextHolder.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ensureFooterView();
    }

    @Override
    public void initData() {
        showLoadingPage(false);
        getMvpPresenter().loadPage(offset);
    }

    @Override
    public void initDataResult(Object result) {
        // The refresh indicator is stopped first, so success, empty and error results all end it.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (result instanceof VideoListBean) {
            videoList = (VideoListBean) result;

            if (videoList != null) {
                if (refreshing) {
                    // 重置标志位
                    refreshing = false;
                    // An empty first page shows the empty page and returns before any adapter
                    // exists; a later refresh with rows then creates it.
                    if (videoList.list == null || videoList.list.isEmpty()) {
                        showEmptyPage();
                        return;
                    }

                    showContentPage();

                    if (adapter == null) {
                        // The repository returns this same list on every later load, so the other
                        // branches only call notifyDataSetChanged.
                        adapter = new CommentListAdapter(videoList.list, this);
                        adapter.addFooterView(footerView.getRootView());
                        adapter.setOnLoadMoreListener(this);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (hasMore) {
                    showContentPage();

                    if (videoList.list == null || videoList.list.isEmpty()) {
                        showNoMoreData();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showNoMoreData();
                }
            } else {
                showEmptyPage();
            }
        } else {
            showErrorPage();
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after a full page at offset 0, hasMore is true, so offset becomes 20 and the
        // next request starts at record 20.
        if (hasMore) {
            showLoadMore();
            offset += PAGE_SIZE;
            getMvpPresenter().loadPage(offset);
        } else {
            showNoMoreData();
        }
    }

    @Override
    public void onPraised(int position, String is_thums_up, int thumbs_up) {
        // Inverts the state that the listener saw at bind time: "0" with a count of 4 becomes "1"
        // with 5, and "1" with 5 becomes "0" with 4. position indexes videoList.list, so data must
        // already have loaded.
        if (is_thums_up.equals("1")) {
            videoList.list.get(position).is_thums_up = "0";
            videoList.list.get(position).thumbs_up = String.valueOf(thumbs_up - 1);
        } else {
            videoList.list.get(position).is_thums_up = "1";
            videoList.list.get(position).thumbs_up = String.valueOf(thumbs_up + 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreFailed() {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void showLoadMore() {
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override
    public void showNoMoreData() {
        if (footerView != null) {
            footerView.showNoMoreContent();
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
