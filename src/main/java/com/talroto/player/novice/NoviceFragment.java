/*
 * Screen that shows a paged list of novice items for a game id and keyword id taken from its
 * arguments. initData shows a loading overlay and asks the presenter for page 1. The callback
 * returns through initDataResult, which hides the overlay, creates the footer and hands the page
 * to the presenter, which answers with showList. Pull-to-refresh reruns initData. The adapter's
 * load-more listener forwards to the presenter's loadMore, whose outcome arrives as
 * showLoadingMore, showNoMore, showLoadMoreError or another initDataResult.
 */
package com.talroto.player.novice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import lib.recycler.adapter.entity.AdapterItem;
import lib.recycler.adapter.listener.OnLoadMoreListener;
import butterknife.BindView;

import com.zendalia.mvp.factory.CreatePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;

@CreatePresenter(NoviceFragmentPresenter.class)
public class NoviceFragment extends BaseMvpLecFragment<NoviceView, NoviceFragmentPresenter>
    implements NoviceView, OnRefreshListener, OnLoadMoreListener {

    public static final String GAME_ID = "game_id";
    public static final String KEYWORD_ID = "keyword_id";

    @BindView(R.id.novice_recycle)
    RecyclerView mRecyclerView;

    @BindView(R.id.novice_empty)
    RelativeLayout mEmpty;

    @BindView(R.id.novice_loading_ll)
    RelativeLayout mLoading;

    @BindView(R.id.novice_refresh)
    SmartRefreshLayout mRefresh;

    private NoviceAdapter adapter;
    private FooterView footerView;

    private String gameId;
    private String keywordId;

    /**
     * Creates the footer once; it must exist before the first showList so it can be attached when
     * the adapter is built.
     */
    private void initFooter() {
        if (isNull(footerView)) {
            footerView = new FooterView();
        }
    }

    /**
     * The error text is ignored; a first-page failure just switches to the error page.
     */
    @Override public void showError(String error) {
        showErrorPage();
    }

    @Override public void onViewReady(View view, Bundle savedInstanceState) {
        mRefresh.setOnRefreshListener(this);
        initToolbar(view);
    }

    @Override public void showLoadingMore() {
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_novice;
    }

    /**
     * The page is always 1 here, so a refresh restarts paging; empty ids make the presenter show
     * the empty state instead of requesting.
     */
    @Override public void initData() {
        Bundle bundle = getBundle();
        gameId = bundle.getString(GAME_ID);
        keywordId = bundle.getString(KEYWORD_ID);
        mLoading.setVisibility(View.VISIBLE);
        getMvpPresenter().loadInfo(gameId, 1, keywordId);
    }

    @Override public void initDataResult(Object result) {
        // Stops the refresh indicator on both branches so a pull never keeps spinning.
        mRefresh.finishRefresh();
        if (result instanceof GamePageBean) {
            GamePageBean data = (GamePageBean) result;
            showContentPage();
            mLoading.clearAnimation();
            mLoading.setVisibility(View.GONE);
            // initFooter must run before onDataLoaded, because onDataLoaded calls showList, which
            // attaches the footer only when it first creates the adapter.
            initFooter();
            getMvpPresenter().onDataLoaded(data);
        } else {
            showErrorPage();
        }
    }

    @Override public void onLoadMore() {
        getMvpPresenter().loadMore(gameId, keywordId);
    }

    @Override public void showList(ArrayList<AdapterItem> list) {
        // The adapter is built for the first list only; the presenter passes the same list object
        // every time, so later pages just notify.
        if (isNull(adapter)) {
            adapter = new NoviceAdapter(list);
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

    private void initToolbar(View view) {
        TitleBar titleBar = new TitleBar(view);
        titleBar.setBackIcon(R.drawable.back)
                .setTitleText("\u65b0\u624b\u5fc5\u770b")
                .hideCollectIcon()
                .hideIconsInvisible()
                .hideTitleBackground()
                .setBackClickListener(new BackClickListener(this));
    }

    /**
     * The empty layout replaces the whole refresh layout, so pull-to-refresh is hidden while it
     * shows.
     */
    @Override public void showEmpty(boolean show) {
        if (show) {
            mEmpty.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showNoMore() {
        if (footerView != null) {
            footerView.showNoMoreContent();
        }
    }

    @Override public void showLoadMoreError() {
        // A failed later page only posts an error toast; the list and footer stay unchanged.
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    private boolean isNull(Object obj) {
        return obj == null;
    }
}
