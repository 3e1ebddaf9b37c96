/*
 * Presenter that owns the novice item list and paging state. loadInfo requests a page,
 * onDataLoaded merges the returned page and pushes the list to the view, and loadMore decides from
 * has_more whether to request the next page.
 */
package com.talroto.player.novice;

import lib.recycler.adapter.entity.AdapterItem;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.model.GamePageBean;

import java.util.ArrayList;

public class NoviceFragmentPresenter extends MvpPresenter<NoviceView> {
  private ArrayList<AdapterItem> items;
  private String hasMore;
  /**
   * The page being requested; PresenterCallback reads it to tell a first load from a load-more.
   */
  int page = 1;
  /**
   * Last page actually merged, which loadMore counts from: after page 2 loads it asks for 3, and
   * if 3 fails the next loadMore asks for 3 again.
   */
  private int loadedPage = 1;

  private NoviceRequestImpl request;

  private void resetPaging(int page) {
    if (page == 1) {
      this.page = 1;
      // Resetting hasMore to "0" keeps load-more off until the new first page reports its own
      // has_more.
      hasMore = "0";
    }
  }

  private NoviceRequestImpl getRequest() {
    if (request == null) {
      request = new NoviceRequestImpl();
    }
    return request;
  }

  public void loadInfo(String gameId, int pages, String keywordId) {
    resetPaging(pages);
    if (items == null) {
      items = new ArrayList<>();
    }
    if (!StringUtil.isEmpty(gameId) && !StringUtil.isEmpty(String.valueOf(pages)) && !StringUtil.isEmpty(keywordId)) {
      getRequest().load(gameId, String.valueOf(pages), keywordId, new PresenterCallback(this));
    } else {
      getView().showEmpty(true);
    }
  }

  public void onDataLoaded(GamePageBean pages) {
    // Page 1 replaces the list; later pages are appended.
    if (page == 1) {
      items.clear();
    }
    loadedPage = page;

    if (!isNull(pages)) {
      hasMore = pages.has_more;
      if (!isNull(pages.list) && pages.list.size() > 0) {
        items.addAll(pages.list);
      }
    }

    if (getView() != null) {
      getView().showList(items);
    }
  }

  public void loadMore(String gameId, String keywordId) {
    if (!StringUtil.isEmpty(hasMore) && StringUtil.equals(hasMore, "1")) {
      page = loadedPage + 1;
      if (getView() != null) {
        getView().showLoadingMore();
      }
      loadInfo(gameId, page, keywordId);
    } else {
      if (getView() != null) {
        getView().showNoMore();
      }
    }
  }

  private boolean isNull(Object obj) {
    return obj == null;
  }
}
