/*
 * initData is called by the base classes after their views are made and again by the error page's
 * retry, so implementations should be able to run it more than once.
 */
package com.zendalia.mvp.view.base;

/**
 * View contract of the MVP pages: loading, content, empty and error states plus the data hooks the
 * presenters call back into.
 */
public interface LecView {

    void initData();

    void initDataResult(Object result);

    /**
     * @param keepContent true keeps the content visible under the loading indicator
     */
    void showLoadingPage(boolean keepContent);

    void showContentPage();

    void showEmptyPage();

    void showErrorPage();

    void showErrorPage(String message);
}
