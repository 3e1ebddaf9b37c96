/*
 * Forwards one page result to the presenter's view while that view is attached. Both outcomes call
 * initDataResult, with the page bean on success and the error string on failure, so the fragment
 * tells them apart by type.
 */
package com.talroto.player.button3.mycomment.comment_article;

import com.talroto.player.model.GamePageBean;

class PresenterLoadListener implements PageLoadListener {

    final MyCommentArticlePresenter presenter;

    PresenterLoadListener(MyCommentArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GamePageBean bean) {
        // When no view is attached, the result is dropped.
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(bean);
        }
    }

    @Override
    public void onRequestFailed(String error) {
        // Not a bean: the view shows its error page, whose tap loads again.
        if (presenter.getView() != null) {
            presenter.getView().initDataResult(error);
        }
    }

}
