/*
 * Shows one tag's paged list of chat posts and information items, loading pages through
 * ChatPresenter and rendering them with ChatListAdapter. The tag arrives as a parcelable under the
 * class name, from the arguments bundle or from saved state, and its slug goes with every load.
 * The first load and pull-to-refresh request an empty URL, and later pages use the nextUrl and
 * hasMore returned with each result. initDataResult switches between the empty, content and error
 * pages. Taps open an item's detail URL in a web activity, and a RefreshLiaoMe event on the
 * EventBus triggers a refresh.
 */
package com.talroto.player.button2.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.NetworkUtils;
import com.zendalia.mvp.factory.CreatePresenter;
import com.zendalia.mvp.view.page.EmptyPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.button1.game.GameView;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.ChatBean;
import com.talroto.player.model.ChatListBean;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.model.RefreshLiaoMe;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.FooterView;
import com.wanme.R;

import java.util.ArrayList;
import java.util.HashMap;

import lib.recycler.adapter.entity.AdapterItem;
import lib.recycler.adapter.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ChatPresenter.class)
public class ChatListFragment extends BaseMvpLecFragment<GameView, ChatPresenter>
        implements GameView, ChatListPostHolder.OnPostClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rl_chat_list)
    RecyclerView recyclerView;
    @BindView(R.id.srl_chat_list)
    SmartRefreshLayout mRefreshLayout;

    private ChatListAdapter adapter;
    private FooterView footerView;

    /**
     * hasMore and nextUrl hold paging state from the last non-empty result. hasError is set by any
     * failed load and cleared by a non-empty one.
     */
    private boolean hasMore;
    private boolean hasError;

    private String nextUrl;

    /**
     * Latest result; onItemClick and hidePost index its mChatBeans by adapter position.
     */
    private ChatBean chatBean;

    /**
     * Tag this fragment lists. Its attributes.slug is read by initData, onRefresh and onLoadMore,
     * so it must be set before any of them run, or they throw NullPointerException.
     */
    private ChatTagsBean.Data tagData;

    @Override
    public int getLayoutId() {
        return R.layout.chat_list_fragment;
    }

    private void trackTalkSection(String title) {
        // Empty or null titles are skipped, so untitled items send no talksecart event.
        if (!TextUtils.isEmpty(title)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("title", title);
            AppUtils.trackEvent(ActivityUtils.getTopActivity(), "talksecart", map);
        }
    }

    private void ensureFooter() {
        // Created once. showGames attaches it only while building the adapter, so it must exist
        // before the first page arrives.
        if (footerView == null) {
            footerView = new FooterView();
        }
    }

    @Override
    public void showLoadMoreError() {
        AnimatedToastUtils.postToast(AppUtils.getString(R.string.load_more_failure), AnimatedToastUtils.TYPE_ERROR);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads from the first page: an empty URL with isFirst set to true.
        getMvpPresenter().loadChatList("", true, tagData.attributes.slug);
    }

    @Override
    public void onLoadMore() {
        // When no page follows, the footer switches to its no-more-content state instead of
        // starting a request.
        if (hasMore) {
            showLoading();
            getMvpPresenter().loadChatList(nextUrl, false, tagData.attributes.slug);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods only drive the list footer, and they do nothing before ensureFooter
        // has run.
        if (footerView != null) {
            footerView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (footerView != null) {
            footerView.showNoMoreContent();
        }
    }

    /**
     * Registration is guarded because registering the same subscriber twice makes EventBus throw.
     * Arguments are read before anything uses tagData, and the footer exists before showGames
     * attaches it.
     */
    @Override
    public void onViewReady(View content, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadArguments(savedInstanceState);
        ensureFooter();
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public EmptyPage createEmptyPage() {
        EmptyPage page = new EmptyPage(getActivity());
        page.getImageView().setImageResource(R.drawable.chat_list_empty_icon);
        page.getTextView().setText(R.string.no_tiezi_text);
        return page;
    }

    @Override
    public void initData() {
        // Puts up the loading page and requests the first page for this tag. onVisibilityChanged
        // calls it again to retry after an error.
        showLoadingPage(false);
        getMvpPresenter().loadChatList("", true, tagData.attributes.slug);
    }

    @Override
    public void initDataResult(Object object) {
        // Ends any pull-to-refresh animation first, whatever the result.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // Anything other than a ChatBean, including null, counts as an error and sets hasError, so
        // the next visible return with a network connection retries.
        if (object instanceof ChatBean) {
            chatBean = (ChatBean) object;
            // An empty result shows the empty page and leaves hasMore, nextUrl and hasError as
            // they were.
            if (chatBean.mChatBeans == null || chatBean.mChatBeans.size() == 0) {
                showEmptyPage();
            } else {
                hasMore = chatBean.hasNext;
                nextUrl = chatBean.nextUrl;
                hasError = false;
                showContentPage();
                showGames(chatBean.mChatBeans);
            }
        } else {
            hasError = true;
            showErrorPage();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isSupportVisible, boolean invokeResumeWhenInvisible) {
        super.onVisibilityChanged(isSupportVisible, invokeResumeWhenInvisible);
        if (isSupportVisible) {
            // Retry a failed load once the page is visible again and the network is back
            if (hasError && NetworkUtils.isConnected()) {
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Guarded the same way as registration in onViewReady.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key loadArguments reads, so a recreated fragment keeps its tag and
        // slug.
        outState.putParcelable(ChatListFragment.class.getName(), tagData);
    }

    @Override
    public void setStatusBarColor(int index) {
    }

    @Override
    public void showError(String errorContent) {
        // Setting hasError lets onVisibilityChanged retry when the page is shown again while the
        // network is connected.
        hasError = true;
        showErrorPage();
    }

    @Override
    public void showGames(ArrayList<AdapterItem> games) {
        // The first call builds the adapter with the footer, a vertical LinearLayoutManager and
        // this fragment as load-more listener. Later calls do not hand games to the adapter and
        // only notify it, so the adapter keeps the list it was built with.
        if (isNull(adapter)) {
            adapter = new ChatListAdapter(games, ChatListFragment.this);
            if (!isNull(footerView)) {
                adapter.addFooterView(footerView.getRootView());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSelectGame(SelectGameBean bean) {

    }

    private boolean isNull(Object object) {
        return object == null;
    }

    private void loadArguments(Bundle savedInstanceState) {
        // Saved state is read first and the bundle from getBundle() second, so a non-null bundle
        // overwrites the restored tag, with null if it lacks the class-name key.
        if (savedInstanceState != null) {
            tagData = savedInstanceState.getParcelable(ChatListFragment.class.getName());
        }
        if (getBundle() != null) {
            tagData = getBundle().getParcelable(ChatListFragment.class.getName());
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        // Each item is treated as either a ChatListPost or a ChatListInformation; any other type
        // makes the cast in this lookup throw ClassCastException.
        String url = (chatBean.mChatBeans.get(position) instanceof ChatListBean.ChatListPost) ?
                ((ChatListBean.ChatListPost) chatBean.mChatBeans.get(position)).detailUrl : ((ChatListBean.ChatListInformation) chatBean.mChatBeans.get(position)).detailUrl;
        intent.putExtra("url", url);
        intent.putExtra("need_show_title", false);
        // The title comes from the post's title or the information item's showText, and the same
        // text is tracked as a talksecart event.
        if (chatBean != null && chatBean.mChatBeans != null && !chatBean.mChatBeans.isEmpty()) {
            if (chatBean.mChatBeans.get(position) instanceof ChatListBean.ChatListPost) {
                ChatListBean.ChatListPost chatListPost = (ChatListBean.ChatListPost) chatBean.mChatBeans.get(position);
                intent.putExtra("title", chatListPost.title);
                trackTalkSection(chatListPost.title);
            }
            if (chatBean.mChatBeans.get(position) instanceof ChatListBean.ChatListInformation) {
                ChatListBean.ChatListInformation chatListInformation = (ChatListBean.ChatListInformation) chatBean.mChatBeans.get(position);
                intent.putExtra("title", chatListInformation.showText);
                trackTalkSection(chatListInformation.showText);
            }
        }
        ActivityUtils.startActivity(intent);
    }

    /**
     * Hides the post at this position; once it is hidden the list reloads from the start.
     */
    void hidePost(int position) {
        // Only post items can be hidden; for an information item this cast throws
        // ClassCastException.
        ChatListBean.ChatListPost post = (ChatListBean.ChatListPost) chatBean.mChatBeans.get(position);
        getMvpPresenter().hideDiscussion(post.id, new RequestCallback() {
            @Override
            public void onSuccess(Object id) {
                // autoRefresh reaches onRefresh through the listener set in onViewReady.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(String message) {
                // On failure the presenter's message is shown as an error toast, and the list is
                // left unchanged.
                AnimatedToastUtils.postToast(message, AnimatedToastUtils.TYPE_ERROR);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLiaoMe(RefreshLiaoMe refresh) {
        // A null event, or one with isRefresh false, is ignored. Otherwise the list reloads from
        // the first page, as it does on pull-to-refresh.
        if (isNull(refresh)) {
            return;
        }
        if (refresh.isRefresh) {
            mRefreshLayout.autoRefresh();
        }
    }
}
