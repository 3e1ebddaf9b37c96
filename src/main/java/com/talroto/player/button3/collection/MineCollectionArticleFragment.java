/*
 * Fragment that lists the user's collected articles page by page. initData shows the loading page
 * and, when a user is logged in, asks GamePagePresenter to load with the token. initDataResult
 * takes a GamePageBean, shows content, makes sure a footer exists and hands the page back to the
 * presenter. The MineArticleView methods then build the list once through showList and move the
 * footer between loading and no-more-content states. Further pages are requested through
 * onLoadMore.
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
import com.talroto.player.model.GamePageBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;

@CreatePresenter(GamePagePresenter.class)
public class MineCollectionArticleFragment extends BaseMvpLecFragment<MineArticleView, GamePagePresenter> implements MineArticleView, lib.recycler.adapter.listener.OnLoadMoreListener {

    @BindView(R.id.mine_collection_article_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.mine_collection_article_refresh)
    SmartRefreshLayout mRefresh;

    private InformationAdapter adapter;
    private FooterView footerView;

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // Pull-to-refresh is off, so further pages arrive through onLoadMore, which showList
        // registers on the adapter.
        mRefresh.setEnableRefresh(false);
    }

    private boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Creates the footer lazily, once, and then reuses the same instance. It must exist before
     * showList first runs, or the adapter is built without a footer.
     */
    private void ensureFooterView() {
        if (isNull(footerView)) {
            footerView = new FooterView();
        }
    }

    /**
     * Puts the footer into its loading state. Before the first successful result there is no
     * footer, so the call has no effect.
     */
    @Override
    public void onNoMoreData() {
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_collection_article;
    }

    /**
     * Placeholder shown by showEmpty, with the no-article image and text.
     */
    @Override
    public EmptyPage createEmptyPage() {
        EmptyPage emptyPage = new EmptyPage(getActivity());
        emptyPage.getImageView().setImageResource(R.drawable.no_content_article);
        emptyPage.getTextView().setText(R.string.no_article_text);
        return emptyPage;
    }

    @Override
    public void showEmpty() {
        showEmptyPage();
    }

    /**
     * The loading page is shown in every case. When no user is logged in no request is sent, so
     * the loading page stays up.
     */
    @Override
    public void initData() {
        showLoadingPage(false);
        if (UserManager.getInstance().isLoggedIn()) {
            getMvpPresenter().loadData(UserManager.getInstance().getToken());
        }
    }

    /**
     * A result that is not a GamePageBean, including null, shows the error page. On success the
     * content page and footer are set up before the presenter gets the data, so the footer is
     * ready when showList builds the adapter.
     */
    @Override
    public void initDataResult(Object result) {
        if (result instanceof GamePageBean) {
            GamePageBean mInformationBean = (GamePageBean) result;
            showContentPage();
            ensureFooterView();
            getMvpPresenter().onDataLoaded(mInformationBean);
        } else {
            showErrorPage();
        }
    }

    @Override
    public void onDataError(String reason) {
        showErrorPage();
    }

    /**
     * Load-more callback registered on the adapter; it fetches the next page with the current
     * token and does nothing when logged out.
     */
    @Override
    public void onLoadMore() {
        if (UserManager.getInstance().isLoggedIn()) {
            getMvpPresenter().loadMore(UserManager.getInstance().getToken());
        }
    }


    @Override
    public void showList(ArrayList<lib.recycler.adapter.entity.AdapterItem> listData) {
        // The first call builds the adapter from listData. Later calls only invoke notifyDataSetChanged() and do not
        // pass the new list.
        if (isNull(adapter)) {
            adapter = new InformationAdapter(listData);
            // The footer is attached only while the adapter is first built; if it is still null
            // here it is never added afterwards.
            if (!isNull(footerView)) {
                adapter.addFooterView(footerView.getRootView());
            }
            // Layout manager, load-more listener and adapter are set together on first build, so
            // the recycler view has no layout manager until data first arrives.
            mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnLoadMoreListener(this);
            mRecycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows an error toast and leaves the list and footer unchanged.
     */
    @Override
    public void onLoadMoreFailed() {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    /**
     * Puts the footer into its no-more-content state; skipped while no footer exists.
     */
    @Override
    public void finishLoadMore() {
        if (footerView != null) {
            footerView.showNoMoreContent();
        }
    }

}
