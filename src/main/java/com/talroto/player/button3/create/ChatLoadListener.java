/*
 * Turns the result of a discussion-list request into view states on the presenter's screen. Every
 * callback does nothing once the view is gone. onEmpty and onError read the presenter's pageIndex
 * to tell the first page from later ones, so a later-page failure or empty result only ends
 * load-more and does not replace the list.
 */
package com.talroto.player.button3.create;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.model.ChatBean;

class ChatLoadListener implements CreateCallback {
    final MineCreatePresenter presenter;

    ChatLoadListener(MineCreatePresenter createPresenter) {
        this.presenter = createPresenter;
    }

    @Override
    public void onLoaded(ChatBean chatBean) {
        if (this.presenter.getView() != null) {
            // A page with posts is shown as data. An empty page with no next link shows the empty
            // page, while an empty page that still has a next link keeps the content page and
            // shows the empty marker.
            if (chatBean.mChatBeans.size() > 0) {
                this.presenter.getView().initDataResult(chatBean);
                this.presenter.getView().setEmptyVisible(false);
            } else if (!chatBean.hasNext && StringUtil.isEmpty((CharSequence) chatBean.nextUrl)) {
                this.presenter.getView().showEmptyPage();
            } else {
                this.presenter.getView().showContentPage();
                this.presenter.getView().setEmptyVisible(true);
            }
        }
    }

    @Override
    public void onEmpty() {
        if (this.presenter.getView() != null) {
            // A later page that comes back empty ends the list; only the first shows the empty view
            if (this.presenter.pageIndex > 0) {
                this.presenter.getView().onNoMoreData();
                return;
            }
            this.presenter.getView().showContentPage();
            this.presenter.getView().setEmptyVisible(true);
        }
    }

    @Override
    public void onError(String str) {
        if (this.presenter.getView() != null) {
            // Only the first page shows the error page
            if (this.presenter.pageIndex == 0) {
                this.presenter.getView().onDataError(str);
            } else {
                this.presenter.getView().onLoadMoreFailed();
            }
        }
    }
}
