/*
 * Topic tab page. initData shows the loading page and asks a ChatTagLoader for the tags, which
 * come back through onRequestSuccess or onRequestFailed. On success the tags list is refilled, a
 * "全部" entry is inserted at index 0, and the same adapter is wired to the ViewPager and the tab
 * strip. Any pending tag set by selectTag is then applied. A failure, or an empty result, shows
 * the error page and sets loadFailed, so the tags are requested again when the page becomes
 * visible while the network is connected. Page changes send a "talksec" event with the tag name,
 * and a login change requests the tags again. Becoming visible sets the status bar and the view
 * above the tabs according to the SDK level.
 */
package com.talroto.player.button2.chat;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.NetworkUtils;
import com.android.utilslibrary.StatusBarUtils;
import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.button1.game.GameView;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.login.UserManager;
import com.talroto.player.main.ChatTagCallback;
import com.talroto.player.main.ChatTagLoader;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.weight.tablayout.SlidingTabLayout;
import com.wanme.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 话题tab fragment页面
 */
@CreatePresenter(ChatEmptyPresenter.class)
public class ChatFragment extends BaseMvpLecFragment<GameView, ChatEmptyPresenter> implements GameView, ChatTagCallback, ViewPager.OnPageChangeListener, UserManager.UserChangeListener {

    /**
     * These four fields are filled and cleared by ChatFragment_ViewBinding.
     */
    @BindView(R.id.iv_chat_home_create_post)
    ImageView createPostBtn;
    @BindView(R.id.v_char_home_above_empty_view)
    View emptyView;
    @BindView(R.id.stl_chat_home)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_chat_home)
    ViewPager viewPager;

    //是否是第一次选打开页面
    private boolean firstScroll = true;

    /**
     * 话题标签数据源
     */
    private ArrayList<ChatTagsBean.Data> tags;

    private ChatTagLoader presenter;

    private DebouncedClickListener createPostListener = new ChatCreatePostClickListener(this);

    /**
     * Created only on the first setup, and every later setup reuses it.
     */
    private ChatTagPagerAdapter pagerAdapter;

    /**
     * 是否加载失败
     */
    private boolean loadFailed;

    /**
     * 标记跳转到话题页面后
     * 需要选中某个tag
     */
    private String mTag = "";

    /**
     * The adapter must be on the ViewPager before the tab strip is attached and before a pending
     * tag is selected. Clearing mTag afterwards makes a pending tag apply only once.
     */
    private void setupViews() {
        if (!isNull(viewPager)) {
            viewPager.setAdapter(createPagerAdapter());
        }

        if (!isNull(slidingTabLayout)) {
            slidingTabLayout.setViewPager(viewPager);
        }

        if (!StringUtil.isEmpty((CharSequence) mTag)) {
            selectTag(mTag);
            mTag = "";
        }

        showContentPage();
    }
    /**
     * Index 0 is the inserted "全部" entry, so position 0 reports "全部". Tags with no attributes or
     * an empty name send no event.
     */
    private void reportTagChange(int  position) {
        if (tags != null && !tags.isEmpty() && tags.get(position).attributes != null && !TextUtils.isEmpty(tags.get(position).attributes.name)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("tag_name", tags.get(position).attributes.name);
            AppUtils.trackEvent(ActivityUtils.getTopActivity(), "talksec", param);
        }
    }

    /**
     * 构造tab adapter
     */
    private PagerAdapter createPagerAdapter() {
        // The "全部" entry is added on every call. onRequestSuccess clears tags first, so each load
        // holds only one. Server tags therefore start at position 1.
        if (tags != null) {
            ChatTagsBean.Data data = new ChatTagsBean.Data();
            data.attributes = new ChatTagsBean.Attributes();
            data.attributes.name = "全部";
            data.attributes.canStartDiscussion = false;
            data.attributes.slug = "quanbu";
            tags.add(0, data);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new ChatTagPagerAdapter(getChildFragmentManager(), tags);
        }

        return pagerAdapter;

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Sets the same failure flag as onRequestFailed, so the tags are also requested again on
        // the next visible moment.
        loadFailed = true;
        showErrorPage();
    }

    @Override
    public void onViewReady(View root, Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so login changes reload the tags while the
        // fragment exists.
        UserManager.getInstance().addLoginListener(this);

        //添加viewpager滚动切换监听
        viewPager.addOnPageChangeListener(this);

        createPostBtn.setOnClickListener(createPostListener);
    }

    @Override
    public void setStatusBarColor(int position) {

    }

    /**
     * 跳转到话题页面后，
     * 需要选中某个tag
     */
    public void selectTag(String tag) {
        // The tag is kept so that setupViews can select it if the tags have not arrived yet.
        mTag = tag;
        if (tags != null && viewPager != null && !StringUtil.isEmpty((CharSequence) tag)) {
            // When nothing matches, dis stays 0 and the "全部" tab is chosen. With duplicate names,
            // the last match wins. For example, with tags ["全部", "news", "clips"], "clips" selects
            // 2.
            int dis = 0;

            if (tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).attributes.name.equals(tag)) {
                        dis = i;
                    }
                }
            }

            // Passing false jumps to the page without the smooth-scroll animation.
            viewPager.setCurrentItem(dis, false);
        }
    }

    @Override
    public void initData() {
        showLoadingPage(false);

        if (presenter == null) {
            presenter = new ChatTagLoader();
        }

        // The loader answers through onRequestSuccess or onRequestFailed on this fragment.
        presenter.requestChatTags(this);
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeLoginListener(this);

        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSelectGame(SelectGameBean gameId) {

    }

    @Override
    public void initDataResult(Object o) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The first scroll callback reports the starting page once and then clears the flag. From
        // then on, onPageSelected does the reporting.
        if (firstScroll) {
            reportTagChange(position);
            firstScroll = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!firstScroll) {
            reportTagChange(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestFailed(String errorMsg) {
        loadFailed = true;
        showErrorPage();
    }

    @Override
    public void onRequestSuccess(ArrayList<ChatTagsBean.Data> data) {
        // The existing list is cleared and refilled rather than replaced, so the adapter built on
        // it keeps the same list object.
        if (tags != null) {
            tags.clear();
        } else {
            tags = new ArrayList<>();
        }

        // Null or empty data counts as a failed load: the error page shows, and the tags are asked
        // again from it or on becoming visible.
        if (data == null || data.isEmpty()) {
            onRequestFailed(null);
            return;
        }

        tags.addAll(data);

        // Clearing the flag stops onVisibilityChanged from requesting the tags again.
        loadFailed = false;

        setupViews();
    }

    @Override
    public void showLoadMoreError() {

    }

    @Override
    public void showGames(ArrayList<lib.recycler.adapter.entity.AdapterItem> tabs) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser, boolean firstVisible) {
        super.onVisibilityChanged(visibleToUser, firstVisible);
        // Only a hide that follows an earlier visible period resets the status bar.
        if (!visibleToUser && !firstVisible) {
            StatusBarUtils.resetStatusBar(getActivity());
        }
        if (visibleToUser) {
            // A retry needs both an earlier failure and a connected network.
            if (loadFailed && NetworkUtils.isConnected()) {
                initData();
            }
        }

        if (visibleToUser) {
            // SDK 23 and above switch AnimatedToastUtils and the status bar to mode 1. SDK 19 to
            // 22 color the status bar instead. Both show emptyView, while lower levels hide it.
            if (Build.VERSION.SDK_INT >= 23) {
                AnimatedToastUtils.lockMode = 1;
                StatusBarUtils.setStatusBarMode(1);
                emptyView.setVisibility(View.VISIBLE);

                Log.e("ChatFragment", "走到这里了1");
            }else if (Build.VERSION.SDK_INT >= 19) {
                StatusBarUtils.setStatusBarColor(getActivity(),
                        AppUtils.getColor(R.color.c_000000c));
                Log.e("ChatFragment", "走到这里了2");

                emptyView.setVisibility(View.VISIBLE);
            }else {
                Log.e("ChatFragment", "走到这里了3");

                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isNull(Object object) {
        return object == null;
    }


    @Override
    public void onLoginChanged(UserManager.UserBuilder builder) {
        // The loader may not exist yet if a login change arrives before initData.
        if (presenter == null) presenter = new ChatTagLoader();
        presenter.requestChatTags(this);//重新加载
    }

    @Override
    public boolean openLec() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_home_group_home;
    }
}
