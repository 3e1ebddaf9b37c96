/*
 * Calls the video-list presenter makes to update a child tab: showing the list, the empty and
 * error pages, and the load-more footer and failure notice.
 */
package com.talroto.player.button1.game.videolist;

import com.zendalia.mvp.view.base.LecView;
import com.talroto.player.model.VideoListBean;

import java.util.ArrayList;

public interface VideoChoiceChildView extends LecView {
    void showNoMoreData();

    void showLoadError(String errorText);

    void showVideoList(ArrayList<VideoListBean.VideoList> videoLists);

    void showLoadMoreFailure();

    void onLoadMoreFinished();

    void showEmptyState();
}
