/*
 * Shows one game's page: a list with a banner header and a paging footer, loaded through the
 * presenter by gameId and a 1-based pageNo. Loads start from initData, pull-to-refresh,
 * onLoadMore, loadGameById, or a retry when the fragment becomes visible after an error. Results
 * come back through initDataResult, showGames, showError and showLoadMoreError, and hasError and
 * hasContent record the last outcome so later loads pick the right page state. Scrolling fades the
 * title bar by the banner's offset, and each successful page's video tags are saved to preferences
 * as JSON.
 */
package com.talroto.player.button1.game;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.android.utilslibrary.NetworkUtils;
import com.zendalia.mvp.factory.CreatePresenter;
import com.zendalia.mvp.view.page.LoadingPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.button1.game.selectgame.GameSelectManager;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.model.VideoTagbean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;
import java.util.List;

import lib.recycler.adapter.entity.AdapterItem;
import lib.recycler.adapter.listener.OnLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for pull-to-refresh, list load-more and game selection itself, so each of those paths
 * ends in one of this class's loadPage calls.
 */
@CreatePresenter(GamePresenter.class)
public class GameFragment extends BaseMvpLecFragment<GameView, GamePresenter> implements GameView,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnLoadMoreListener,
        GameSelectManager.SelectGameListener {

    public static final String TAG = "GameFragment";
    public static final String STATE_KEY = TAG;

    /**
     * Used when nothing is saved under PrefKeys.lastGameId, and as gameId's start value.
     */
    public static final String DEFAULT_GAME_ID = "7623";
    private String gameId = DEFAULT_GAME_ID;
    private BannerLogic bannerLogic;

    /**
     * Shared by every load path: refresh, retry and game switch reset it to 1, onLoadMore advances
     * it and showLoadMoreError steps it back.
     */
    private int pageNo = 1;

    private GameAdapter adapter;

    @BindView(R.id.game_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_game)
    RecyclerView mRecyclerView;
    @BindView(R.id.game_title_bar)
    View mGameTitlebar;
    @BindView(R.id.game_title)
    View mGameTitleGroup;
    @BindView(R.id.game_title_state_bar)
    View mGameTitleStateBar;


    TitleBarHelper titleBarHelper;

    /**
     * Scroll thresholds in pixels, read lazily from bannerLogic; a value of 0 or less means not
     * read yet, so the getters keep asking until a positive value comes back.
     */
    private float expandOffset;
    private float collapseOffset;

    private boolean hasError;   //网络异常
    private boolean hasContent; //有内容

    /*
     * 加载更多
     */
    private FooterView footerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        setupStatusBar();
        mRefreshLayout.setOnRefreshListener(this);
        getMvpPresenter().applyStatusBarColor();
        initRecyclerView();
        // Paired with removeListener in onDestroy.
        GameSelectManager.getInstance().addListener(this);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getString(STATE_KEY, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_KEY, gameId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // titleBarHelper is only created in initRecyclerView, so visibility changes before the
        // view is ready skip the status bar update.
        if (isVisibleToUser && !isNull(titleBarHelper)) {
            titleBarHelper.applyStatusBarState();
        }
        //当Fragment可见时才执行该操作
        if (isVisibleToUser && hasError && NetworkUtils.isConnected()) {
            // After a failed load, becoming visible with a connection reloads from page 1;
            // hasContent tells showLoadingPage whether content was shown before.
            showLoadingPage(hasContent);
            pageNo = 1;
            getMvpPresenter().loadPage(gameId, pageNo);
        }
    }

    //是否为空
    private boolean isNull(Object obj) {
        return obj == null;
    }

    @Override
    public void initData() {

        showLoadingPage(hasContent);
        // Replaces whatever gameId held with the last selected game from preferences; the request
        // uses the current pageNo, which starts at 1.
        gameId = PreferenceHelper.getString(PrefKeys.lastGameId, DEFAULT_GAME_ID);
        getMvpPresenter().loadPage(gameId, pageNo);
    }

    @Override
    public void initDataResult(Object data) {
        // The refresh indicator is stopped for success and failure alike.
        mRefreshLayout.finishRefresh();
        // Anything other than a DataBean, null included, counts as a failed load and shows the
        // error page.
        if (data instanceof GamePageBean.DataBean) {
            GamePageBean.DataBean dataBean = (GamePageBean.DataBean) data;
            showContentPage();
            //加载初始化数据，生成banner游戏信息
            initBanner(dataBean);
            // Banner and footer are built before the page goes to the presenter, because showGames
            // attaches them only when it first creates the adapter.
            ensureFooterView();
            getMvpPresenter().onPageLoaded(dataBean, pageNo);

            saveVideoTags(dataBean);

            hasError = false;
            hasContent = true;
        } else {
            hasContent = false;
            hasError = true;
            showErrorPage();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameSelectManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Incomplete data is skipped entirely; the first complete page creates the banner and binds
     * it, later pages only swap its data.
     */
    private void initBanner(GamePageBean.DataBean data) {
        if (isNull(data) ||
                isNull(data.gameinfo) ||
                isNull(data.banners)) {
            return;
        }

        if (isNull(bannerLogic)) {
            bannerLogic = new BannerLogic(data);
            bannerLogic.bindData();
        } else {
            bannerLogic.setData(data);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void initRecyclerView() {

        titleBarHelper = new TitleBarHelper(mGameTitlebar);
        //RecyclerView onScrolled函数监听滑动.使title bar出现游戏背景图
        mRecyclerView.addOnScrollListener(new GameScrollListener(this));
    }

    /**
     * Requires bannerLogic to exist. While the banner view sits under bannerParent, alpha is
     * abs(top) divided by expandOffset minus collapseOffset: with collapse 100 and expand 400, top
     * -150 gives 150 / 300 = 0.5. Upward scrolls update once past the collapse offset, downward
     * scrolls up to the expand offset minus the title bar height.
     */
    final void onTitleBarScroll(int dx, int dy, View bannerParent, TitleBarHelper titleBarHelper) {
        View root = bannerLogic.getView();
        if (root.getParent() == bannerParent) {
            int top = bannerParent.getTop();

            //播放图被向上拉伸->上拉，播放图划出屏幕领域。
            if (dy > 0 && Math.abs(top) >= getCollapseOffset()) {
                float distance = getExpandOffset() - getCollapseOffset();
                float alpha = Math.abs(top) / distance;
                titleBarHelper.onScroll(dx, dy, alpha);
            } else if (dy < 0 && Math.abs(top) <= getExpandOffset() - mGameTitlebar.getHeight()) {
                float distance = getExpandOffset() - getCollapseOffset();
                float alpha = Math.abs(top) / distance;
                titleBarHelper.onScroll(dx, dy, alpha);
            }

            //播放图开始滚动到顶部的瞬间，触发title部分bar
            if (top == 0 && !titleBarHelper.isExpanded()) {
                titleBarHelper.expand();
            }
        } else if (!titleBarHelper.isCollapsed()) {
            titleBarHelper.collapse();
        }
    }

    private float getCollapseOffset() {
        if (this.collapseOffset <= 0f) {
            this.collapseOffset = bannerLogic.getBannerHeight();
        }
        return this.collapseOffset;
    }

    private float getExpandOffset() {
        if (this.expandOffset <= 0f) {
            this.expandOffset = bannerLogic.getScrollOffset();
        }
        return this.expandOffset;
    }

    /**
     * 加载RecycleView顶部 播放Banner
     */
    @Override
    public void showGames(ArrayList<AdapterItem> datas) {

        // Only the first call builds the adapter, layout manager and load-more hook, attaching
        // header and footer if they exist by then; later calls ignore datas and only notify a
        // change.
        if (isNull(adapter)) {
            adapter = new GameAdapter(datas);
            if (!isNull(bannerLogic)) {
                adapter.addHeaderView(bannerLogic.getView());
            }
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
    public void loadGameById(String gameId) {

        showLoadingPage(false);

        // Switching game starts the new id from page 1 and scrolls the list back to its top.
        this.gameId = gameId;
        pageNo = 1;
        getMvpPresenter().loadPage(this.gameId, pageNo);
        //RecyclerView 回滚顶部
        if (!isNull(mRecyclerView)) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public LoadingPage createLoadingPage() {
        return super.createLoadingPage();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the first page of the current game; initDataResult stops the
        // indicator.
        pageNo = 1;
        getMvpPresenter().loadPage(this.gameId, pageNo);
    }


    @Override
    public void showError(String msg) {
        // Marks the error so the next time the fragment becomes visible with a connection it
        // retries.
        hasError = true;
        showErrorPage();
    }


    @Override
    public void onLoadMore() {
        // When the presenter reports no more pages, the footer switches to its no-more state
        // instead of loading.
        if (getMvpPresenter().hasMore()) {
            // pageNo is advanced before the request and is rolled back in showLoadMoreError when the request fails.
            pageNo++;
            showLoading();
            getMvpPresenter().loadPage(this.gameId, pageNo);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoadMoreError() {
        //不更新FooterView
        pageNo--;
        // Example: if loading page 3 fails, pageNo returns to 2, so the next onLoadMore asks for
        // page 3 again; the failure is shown only as a toast.
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    private void ensureFooterView() {
        // Created once, on the first successful page, so showGames can attach it.
        if (isNull(footerView)) {
            footerView = new FooterView();
        }
    }

    @Override
    public void showLoading() {
        // Footer calls do nothing until the first successful page creates footerView.
        if (!isNull(footerView)) {
            footerView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (!isNull(footerView)) {
            footerView.showNoMoreContent();
        }
    }

    @Override
    public void setStatusBarColor(int color) {
        mGameTitleStateBar.setBackgroundColor(color);
    }

    private void setupStatusBar() {
        // android 4.4以下，状态栏不用背景色。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mGameTitleStateBar.setVisibility(View.VISIBLE);
        } else {
            mGameTitleStateBar.setVisibility(View.GONE);
            // Without the status bar strip, the title group is set to 41dp converted to pixels,
            // for example 82 px at density 2.0.
            mGameTitleGroup.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41, getContext().getResources().getDisplayMetrics());
            mGameTitleGroup.requestLayout();
        }
    }

    @Override
    public void showSelectGame(SelectGameBean bean) {
        // bannerLogic is missing until a complete page has loaded; titleBarHelper is updated
        // either way.
        if (!isNull(bannerLogic)) {
            bannerLogic.setSelectGameBean(bean);
        }
        titleBarHelper.setSelectGameBean(bean);
    }

    /**
     * Collects tags_list from every gameinfo icon whose redirect_val is "video_list" and stores
     * {"video_list":[{"k_id","k_name"},...]} under PrefKeys.videoTagListSp. With no matching icons
     * an empty array is still written. Any exception while building, such as a null gameinfo, is
     * printed and nothing is stored. Example: one matching icon with two tags gives an array of
     * two objects.
     */
    public void saveVideoTags(GamePageBean.DataBean dataBean) {
        if (dataBean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                List<VideoTagbean> list = new ArrayList<>();
                if (dataBean.gameinfo.icons != null && dataBean.gameinfo.icons.size() > 0) {
                    for (int i = 0; i < dataBean.gameinfo.icons.size(); i++) {
                        if (dataBean.gameinfo.icons.get(i).redirect_val.equals("video_list")) {
                            list.addAll(dataBean.gameinfo.icons.get(i).tags_list);
                        }
                    }

                }
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject file = new JSONObject();
                        file.put("k_id", list.get(i).k_id);
                        file.put("k_name", list.get(i).k_name);
                        jsonArray.put(file);
                    }
                }
                jsonObject.put("video_list", jsonArray);
                PreferenceHelper.putString(PrefKeys.videoTagListSp, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
