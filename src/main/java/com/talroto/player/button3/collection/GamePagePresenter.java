/*
 * Drives paging of the collected-article list. page and hasMore decide whether another request
 * goes out, and GamePageLoadCallback reads page and rolls it back. onDataLoaded keeps one growing
 * items list that is handed to the view each time.
 */
package com.talroto.player.button3.collection;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.model.GamePageBean;

import java.util.ArrayList;

/**
 * 收藏文章列表VIEW控制类
 *
 */
public class GamePagePresenter extends MvpPresenter<MineArticleView> {

    private GamePageModel model;

    private GamePageModel getModel() {
        if (null == model) {
            model = new GamePageModel();
        }
        return model;
    }

    /**
     * Package-private so GamePageLoadCallback can read it and decrement it after a failed later
     * page.
     */
    int page = 1;
    private String hasMore;

    /**
     * 加载更多
     */
    public void loadMore(String token) {
        // hasMore is null until a response has been stored, so load-more only proceeds after a
        // reply whose has_more is "1".
        if (StringUtil.isEmpty(hasMore) || !StringUtil.equals(hasMore, "1")) {
            if (getView() != null) {
                getView().finishLoadMore();
            }
            return;
        }
        // Raised before loadData so the request asks for the next page.
        page++;
        if (getView() != null) {
            getView().onNoMoreData();
        }
        loadData(token);
    }

    /**
     * 加载数据
     */
    public void loadData(String token) {
        if (null == items) {
            items = new ArrayList<>();
        }
        getModel().loadArticles(token, page, new GamePageLoadCallback(this));
    }

    private ArrayList<lib.recycler.adapter.entity.AdapterItem> items;

    public void onDataLoaded(GamePageBean target) {
        // Page 1 replaces the rows and later pages append; for example, page 2 adds its rows after
        // those of page 1.
        if (page == 1) {
            items.clear();
        }
        if (!isNull(target)) {
            hasMore = target.has_more;
            if (!isNull(target.list) && target.list.size() > 0) {
                items.addAll(target.list);
            }
        }

        if (getView() != null) {
            getView().showList(items);
        }
    }

    private boolean isNull(Object target) {
        return null == target;
    }
}
