/*
 * Routes a page result to the presenter's view, using the presenter's current page to tell a first
 * load from a load-more.
 */
package com.talroto.player.novice;

import com.talroto.player.model.GamePageBean;

class PresenterCallback implements LoadCallback {

  final NoviceFragmentPresenter presenter;

  PresenterCallback(NoviceFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(GamePageBean info) {
    if (presenter.getView() != null) {
      // An empty later page keeps the list already shown.
      if ((info.list != null && info.list.size() > 0) || presenter.page > 1) {
        presenter.getView().initDataResult(info);
        presenter.getView().showEmpty(false);
      } else {
        presenter.getView().showEmpty(true);
      }
    }
  }

  @Override public void onError(String error) {
    if (presenter.getView() != null) {
      // Beyond page 1 a failure only toasts and keeps the list; on page 1 it shows the error page.
      if (presenter.page > 1) {
        presenter.getView().showLoadMoreError();
      } else {
        presenter.getView().showError(error);
      }
    }
  }
}
