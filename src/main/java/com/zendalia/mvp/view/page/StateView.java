/*
 * Supplies LecView's show methods as defaults, so the base activity and fragment only need to
 * implement getStateLayout. Each call asks getStateLayout again and does nothing when it returns
 * null, for example before wrapContentView has run.
 */
package com.zendalia.mvp.view.page;

import com.zendalia.mvp.view.base.LecView;

/**
 * A {@link LecView} whose state pages live in a {@link StateLayout}; without one (the page opted
 * out of the state pages) the calls change nothing.
 */
public interface StateView extends LecView {

    StateLayout getStateLayout();

    @Override
    default void showLoadingPage(boolean keepContent) {
        if (getStateLayout() != null) {
            getStateLayout().showLoading(keepContent);
        }
    }

    @Override
    default void showContentPage() {
        if (getStateLayout() != null) {
            getStateLayout().showContent();
        }
    }

    @Override
    default void showEmptyPage() {
        if (getStateLayout() != null) {
            getStateLayout().showEmpty();
        }
    }

    @Override
    default void showErrorPage() {
        // A null message makes StateLayout show the default error text.
        showErrorPage(null);
    }

    @Override
    default void showErrorPage(String message) {
        if (getStateLayout() != null) {
            getStateLayout().showError(message);
        }
    }
}
