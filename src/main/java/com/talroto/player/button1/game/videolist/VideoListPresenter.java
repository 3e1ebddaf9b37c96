/*
 * Presenter for a paged video list. requestPage records the page number and sends it to the lazily
 * created VideoListModel, with a VideoListPresenterCallback to route the reply. onVideoListLoaded
 * clears the list for page 1, stores has_more and the page just loaded, appends the new entries
 * and hands the whole list to the view. loadMore continues from loadedPage + 1 only while has_more
 * is "1". Because requestPage creates videoList, it must run before onVideoListLoaded.
 */
package com.talroto.player.button1.game.videolist;

import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.model.VideoListBean;

import java.util.ArrayList;

/**
 * 视频组逻辑
 */
public class VideoListPresenter extends MvpPresenter<VideoChoiceChildView> {

    private VideoListModel model;
    private ArrayList<VideoListBean.VideoList> videoList;
    private String hasMore;
    private String keyword;
    /**
     * Package-visible so VideoListPresenterCallback can tell a first load (1) from a later page.
     */
    int page;
    /**
     * Last page whose data arrived. It is only updated on success, so a failed load-more retries
     * the same page number.
     */
    private int loadedPage;

    private VideoListModel getModel(){
        if (model == null) {
            model = new VideoListModel();
        }
        return model;
    }

    public void loadMore(String kId, String type){
        // A next page is requested only while the last response said has_more "1". page is
        // set to the page after the last one loaded before the request is sent.
        if (!StringUtil.isEmpty((CharSequence)hasMore) && StringUtil.equals((CharSequence)hasMore,(CharSequence)"1")){
            page = loadedPage + 1;
            if (getView() != null){
                // The view is told load-more finished before the request is even sent.
                getView().onLoadMoreFinished();
            }
            requestPage(kId,type,page);
        }else {
            if (getView() != null){
                getView().showNoMoreData();
            }

        }
    }

    /**
     * With keyword "a" and page 3, calling it with "a" sets page to 4, and calling it with "b"
     * stores "b" and resets page to 1.
     */
    private void updatePage(String type) {
        if (StringUtil.equals((CharSequence) keyword,(CharSequence)type)) {
            page ++;
        } else {
            keyword = type;
            page = 1;
        }
    }

    public void requestPage(String kId, String type,int mPage) {
        this.page = mPage;
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // The page goes to the model as a string, for example 2 becomes "2".
        getModel().requestVideoList(kId, page + "",type, new VideoListPresenterCallback(this));
    }

    public void onVideoListLoaded(VideoListBean welfare) {
        // Page 1 means a fresh load, so earlier entries are dropped before the new ones are added.
        if (page == 1) {
            videoList.clear();
        }
        hasMore = welfare.has_more;
        loadedPage = page;
        if (!isNull(welfare.list) && welfare.list.size() > 0) {
            videoList.addAll(welfare.list);
        }

        if (getView() != null) {
            getView().showVideoList(videoList);
        }
    }

    private boolean isNull(Object object) {
        return object == null;
    }
}
