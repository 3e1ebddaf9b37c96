/*
 * Keeps a plain reference to one view: attachView replaces any earlier view and detachView clears
 * it. Work that finishes after the page's onDestroy must check getView for null before calling
 * back.
 */
package com.zendalia.mvp.presenter;

/**
 * Presenter of the MVP pages. The base activity and fragment create it from the view's
 * {@link com.zendalia.mvp.factory.CreatePresenter} annotation, attach the view when it is created and
 * detach it when it is destroyed.
 *
 * @param <V> the view contract the presenter drives
 */
public class MvpPresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * @return the attached view, or null once the view has been destroyed
     */
    public V getView() {
        return view;
    }
}
