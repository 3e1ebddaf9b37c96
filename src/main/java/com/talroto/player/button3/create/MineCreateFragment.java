/*
 * Screen listing the logged-in user's own posts. initData asks MineCreatePresenter for the list,
 * and the presenter answers through this view's methods. showList builds the adapter once and
 * afterwards only refreshes it, so the footer view must exist before that first build to be
 * attached. Paging and row clicks go to the presenter; the back and create buttons close the
 * activity or go to the presenter.
 */
package com.talroto.player.button3.create;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.zendalia.mvp.factory.CreatePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.button2.chat.ChatListPostHolder;
import com.talroto.player.login.UserManager;
import com.talroto.player.model.ChatBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;

/**
 * 我创建的视图层
 *
 */
@CreatePresenter(MineCreatePresenter.class)
public class MineCreateFragment extends BaseMvpLecFragment<MineCreateView, MineCreatePresenter>
        implements MineCreateView, lib.recycler.adapter.listener.OnLoadMoreListener, ChatListPostHolder.OnPostClickListener {

    @BindView(R.id.mine_create_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.mine_create_back)
    ImageView mBack;
    @BindView(R.id.mine_create_create)
    TextView mCreate;
    @BindView(R.id.mine_create_empty_page)
    LinearLayout mEmpty;
    @BindView(R.id.mine_create_refresh)
    SmartRefreshLayout mRefresh;
    private FooterView footerView;
    private MineCreateAdapter adapter;

    /**
     * 加载更多
     */
    private void initFooterView() {
        // Created at most once; initDataResult calls this on each successful load.
        if (isNull(footerView)) {
            footerView = new FooterView();
        }
    }

    private boolean isNull(Object target) {
        return null == target;
    }

    @Override
    public void onDataError(String error) {
        // The error text is not shown; any data error shows the generic error page.
        showErrorPage();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Pull-to-refresh is switched off; the list loads through initData and load-more.
        mRefresh.setEnableRefresh(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_create;
    }

    @Override
    public void showLoadMore() {
        // Before the first successful load there is no footer, so the call does nothing.
        if (isNull(footerView)) {
            return;
        }
        footerView.showLoading();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showEmpty() {
        showEmptyPage();
    }

    @Override
    public void initData() {
        // The loading page is shown first. If nobody is logged in, no request is made and nothing
        // here replaces it.
        showLoadingPage(false);
        // Both checks are needed because getUserId is called on the current user.
        if (UserManager.getInstance().isLoggedIn() && null != UserManager.getInstance().getCurrentUser()) {
            String userId = UserManager.getInstance().getCurrentUser().getUserId();
            getMvpPresenter().loadChatList(UserManager.getInstance().getToken(), userId);
        }
    }

    @Override
    public void initDataResult(Object target) {
        // Anything other than a ChatBean, including null, shows the error page.
        if (target instanceof ChatBean) {
            ChatBean data = (ChatBean) target;
            showContentPage();
            // The footer is created before the presenter gets the data, because showList attaches
            // it only while building the adapter.
            initFooterView();
            getMvpPresenter().onChatLoaded(data);
            return;
        }
        showErrorPage();
    }

    @OnClick({R.id.mine_create_back, R.id.mine_create_create})
    public void onClick(View v) {
        // The back view closes the host activity with slide animations; the create view asks the
        // presenter to open the post editor.
        switch (v.getId()) {
            case R.id.mine_create_back:
                getActivity().overridePendingTransition(R.anim.slide_right_out, 0);
                ActivityUtils.finishActivity(getActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
                break;
            case R.id.mine_create_create:
                getMvpPresenter().openEditPost();
                break;
            default:
                break;
        }
    }

    @Override
    public MineCreateAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onLoadMore() {
        // When logged out, the request is skipped and the footer is left as it was.
        if (UserManager.getInstance().isLoggedIn()) {
            getMvpPresenter().loadMore(UserManager.getInstance().getToken());
        }
    }

    @Override
    public void showList(ArrayList<lib.recycler.adapter.entity.AdapterItem> items) {
        // The first call builds the adapter over this list and attaches it. Later calls only call
        // notifyDataSetChanged(), so the presenter must keep passing the same list instance or new rows never reach
        // the adapter.
        if (isNull(adapter)) {
            adapter = new MineCreateAdapter(items, this);
            // The footer is added only here, so one created after this first call is never
            // attached.
            if (!isNull(footerView)) {
                adapter.addFooterView(footerView.getRootView());
            }
            mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnLoadMoreListener(this);
            mRecycleView.setAdapter(adapter);
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreFailed() {
        // The failure shows only a toast; the rows already listed stay as they are.
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        // The refresh layout and the empty page are shown exclusively: one is visible and the
        // other gone.
        if (show) {
            mRefresh.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mRefresh.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Passes the clicked row position straight to the presenter.
        getMvpPresenter().openPostDetail(position);
    }

    @Override
    public void onNoMoreData() {
        // Same guard as showLoadMore: there is no footer before the first load.
        if (isNull(footerView)) {
            return;
        }
        footerView.showNoMoreContent();
    }
}
