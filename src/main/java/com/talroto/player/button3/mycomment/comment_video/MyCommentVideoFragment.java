/*
 * Shows the user's video comments as a paged list with pull to refresh and a loading or no-more
 * footer. initData and onRefresh load page 1, and onLoadMore asks for the next page while the last
 * response said more exist. Each response returns through the presenter into initDataResult, which
 * fills videoItems and creates the CommentAdapter on the first content. Praise results come back
 * through onPraised, which edits the entry in place and refreshes the list.
 */
package com.talroto.player.button3.mycomment.comment_video;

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

import java.util.ArrayList;

@CreatePresenter(MyCommentVideoPresenter.class)
public class MyCommentVideoFragment extends BaseMvpLecFragment<MyCommentVideoView, MyCommentVideoPresenter> implements MyCommentVideoView, com.scwang.smartrefresh.layout.listener.OnRefreshListener, PraiseApi.PraiseCallback, lib.recycler.adapter.listener.OnLoadMoreListener {

    @BindView(R.id.rv_my_comment)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_my_comment)
    SmartRefreshLayout mSmartRefreshLayout;

    private VideoListBean videoListBean;
    /**
     * Handed to the adapter as its data, so every change here needs a notify: page 1 clears the
     * list and later pages append.
     */
    private ArrayList<VideoListBean.VideoList> videoItems;

    /**
     * Starts at 0; initData (also the error page's retry) loads page 1.
     */
    private int page = 0;

    /**
     * Holds the last non-empty response's has_more, or "0" after an empty later page; onLoadMore
     * compares it to "1", so it must be set before the first load-more call.
     */
    private  String hasMore;

    private CommentAdapter adapter ;

    private  FooterView footerView;

    /**
     * Built once and reused; initDataResult adds its root view to the adapter when the adapter is
     * created.
     */
    private void ensureFooterView(){
        if(footerView == null){
            footerView = new FooterView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_comment_child_layout;
    }

    // Pull to refresh: reload from the first page.
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        getMvpPresenter().loadVideoList(page);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        videoItems= new ArrayList<>();
        mSmartRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(AppContextHolder.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Creating the footer here means it exists before the first result builds the adapter.
        ensureFooterView();
    }

  @Override
  public void showLoadingFooter() {
        if(footerView != null){
            footerView.showLoading();
        }
  }

  @Override
    public void initData() {
        showLoadingPage(false);
        // Page 1, as on pull-to-refresh.
        page = 1;
        getMvpPresenter().loadVideoList(page);
    }

    @Override
    public void initDataResult(Object result) {
        // The view fields are nulled by the binding's unbind, so a late result may find no layout.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        // A String result comes from the request-failure path and shows the error page.
        if (result instanceof VideoListBean) {
            videoListBean = (VideoListBean) result;
            if (null != videoListBean) {
                // A missing or empty list shows the empty page on page 1; on a later page it shows
                // the no-more footer and keeps the loaded comments.
                if (null == videoListBean.list || videoListBean.list.isEmpty()) {
                    if (page > 1) {
                        hasMore = "0";
                        showNoMoreFooter();
                        return;
                    }
                    showEmptyPage();
                } else {
                    // Remembered for onLoadMore(): "1" means the server has another page.
                    hasMore = videoListBean.has_more;
                    showContentPage();
                    // Page 1, from initData or refresh, replaces the list instead of appending to
                    // it.
                    if (page == 1) {
                        videoItems.clear();
                    }
                    videoItems.addAll(videoListBean.list);
                    // The adapter is made on the first non-empty page, so an empty first page
                    // leaves the RecyclerView without an adapter.
                    if (null == adapter) {
                        adapter = new CommentAdapter(videoItems, this);
                        adapter.addFooterView(footerView.getRootView());
                        adapter.setOnLoadMoreListener(this);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                showEmptyPage();
            }
        } else {
            showErrorPage();
        }
    }

    // The list asks for the next page.
    @Override
    public void onLoadMore() {
        // Example: if page 2 returned has_more "1", this requests page 3; any other value shows
        // the no-more footer without a request.
        if(hasMore.equals("1")){
            showLoadingFooter();
            page += 1;
            getMvpPresenter().loadVideoList(page);
        }else{
            showNoMoreFooter();
        }
    }

    @Override
    public void onPraised(int position, String isPraise, int praiseCount) {
        // isPraise is taken as the new state: "1" marks the item praised and stores praiseCount +
        // 1 (5 becomes 6), any other value unmarks it and stores praiseCount − 1.
        if(isPraise.equals("1")){
            videoItems.get(position).is_thums_up ="1";
            videoItems.get(position).thumbs_up = String.valueOf(praiseCount+1);
        }else{
            videoItems.get(position).is_thums_up ="0";
            videoItems.get(position).thumbs_up = String.valueOf(praiseCount-1);
        }
           // A whole-list refresh rebinds every visible row, which restarts their image loads.
           adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreFailure() {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void showNoMoreFooter() {
        if(footerView != null){
            footerView.showNoMoreContent();
        }
    }
}
