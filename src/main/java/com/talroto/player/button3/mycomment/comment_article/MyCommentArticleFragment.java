/*
 * Shows a paged list of comment records loaded through MyCommentArticlePresenter, with
 * pull-to-refresh and load-more. initData and onRefresh request page 1, and onLoadMore requests
 * the next page while hasMore is "1". Every result, whether a page or an error string, arrives in
 * initDataResult. Pages are collected in comments, which is handed to the adapter when it is
 * created: page 1 clears it, later pages append, and the adapter is then notified. A praise result
 * arrives in onPraised, which edits the matching entry of comments and redraws.
 */
package com.talroto.player.button3.mycomment.comment_article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.utilslibrary.AppContextHolder;
import com.zendalia.mvp.factory.CreatePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.social.PraiseApi;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import lib.recycler.adapter.listener.OnLoadMoreListener;

import java.util.ArrayList;

@CreatePresenter(MyCommentArticlePresenter.class)
public class MyCommentArticleFragment extends BaseMvpLecFragment<MyCommentArticleView, MyCommentArticlePresenter> implements
        MyCommentArticleView, OnRefreshListener, PraiseApi.PraiseCallback, OnLoadMoreListener {

    @BindView(R.id.rv_my_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_my_comment)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Every loaded page in order; created in onViewReady and cleared when page 1 arrives.
     */
    private ArrayList<GamePageBean.DataBean.FeedsBean.ListBean> comments;
    /**
     * Created on the first non-empty result, which also attaches the footer and the load-more
     * listener; later results only notify it.
     */
    private CommentAdapter adapter;

    private FooterView footerView;

    /**
     * The last page received; a result that is not a GamePageBean leaves it unchanged.
     */
    private GamePageBean pageBean;

    /**
     * This is zero until the first load. initData (also the error page's retry) asks for page 1
     * and each load-more asks for the next page.
     */
    private int pageIndex = 0;

    /**
     * has_more of the last non-empty page, or "0" after an empty later page; onLoadMore continues
     * only while it is "1".
     */
    private String hasMore;


    @Override
    public int getLayoutId() {
        return R.layout.my_comment_child_layout;
    }

    /**
     * Creates the footer once; onViewReady calls this before any result can arrive, so
     * initDataResult can attach its root view.
     */
    private void initFooter() {
        if (footerView == null) {
            footerView = new FooterView();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts paging from page 1, and the result's page-1 branch then replaces the
        // list.
        pageIndex = 1;
        getMvpPresenter().loadPage(pageIndex);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        comments = new ArrayList<>();

        mSmartRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContextHolder.getContext());
        // 1 is LinearLayoutManager's vertical orientation.
        layoutManager.setOrientation(1);
        mRecyclerView.setLayoutManager(layoutManager);

        initFooter();
    }

    @Override
    public void hideFooter() {
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override
    public void initData() {
        showLoadingPage(false);
        pageIndex = 1;
        getMvpPresenter().loadPage(pageIndex);
    }

    @Override
    public void initDataResult(Object data) {
        if (mSmartRefreshLayout != null) {
            // The refresh indicator is finished first, on every outcome, so a failed refresh does
            // not keep spinning.
            mSmartRefreshLayout.finishRefresh();
        }

        // Error strings from PresenterLoadListener fail this check and show the error page.
        if (data instanceof GamePageBean) {
            pageBean = (GamePageBean) data;
        } else {
            showErrorPage();
            return;
        }

        if (pageBean == null) {
            showEmptyPage();
            return;
        }

        // A null or empty list switches to the empty page on page 1; on a later page it shows the
        // no-more footer and keeps the loaded comments.
        if (pageBean.list == null || pageBean.list.isEmpty()) {
            if (pageIndex > 1) {
                hasMore = "0";
                showNoMoreFooter();
                return;
            }
            showEmptyPage();
            return;
        }

        hasMore = pageBean.has_more;

        showContentPage();

        // Page 1, from a first load or a refresh, replaces earlier content. For example, after
        // pages 1 to 3 are loaded, a pull-to-refresh resets pageIndex to 1 and this clear drops
        // them before the new page is added.
        if (pageIndex == 1) {
            comments.clear();
        }

        comments.addAll(pageBean.list);

        // On first content the adapter receives comments, the footer and the load-more listener;
        // afterwards each result triggers a full redraw.
        if (adapter == null) {
            adapter = new CommentAdapter(comments, this);
            adapter.addFooterView(footerView.getRootView());
            adapter.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMore() {
        // Example: page 1 arrives with has_more "1", so reaching the end requests page 2. If page
        // 2 comes back empty, hasMore becomes "0" and further calls only show the no-more footer.
        if (hasMore.equals("1")) {
            hideFooter();
            // The pre-increment advances pageIndex before the request, so initDataResult sees the
            // page that was asked for.
            getMvpPresenter().loadPage(++pageIndex);
        } else {
            showNoMoreFooter();
        }
    }

    @Override
    public void onPraised(int position, String praise, int cPraise) {
        // position refers to the adapter's data, which holds every loaded page
        if (praise.equals("1")) {
            // The new count is derived from cPraise, the count the PraiseRequest was built with:
            // praise "1" stores cPraise + 1, otherwise cPraise − 1, so 12 becomes 13 or 11.
            comments.get(position).is_thums_up = "1";
            comments.get(position).thumbs_up = String.valueOf(cPraise + 1);
        } else {
            comments.get(position).is_thums_up = "0";
            comments.get(position).thumbs_up = String.valueOf(cPraise - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreFailed() {
        // Only shows an error toast; pageIndex and hasMore are unchanged.
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void showNoMoreFooter() {
        if (footerView != null) {
            footerView.showNoMoreContent();
        }
    }
}
