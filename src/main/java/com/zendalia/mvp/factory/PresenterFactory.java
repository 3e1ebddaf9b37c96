/*
 * Reflectively builds the presenter for a view and attaches the view to it; the MVP base activity
 * and fragment call it while they are being created.
 */
package com.zendalia.mvp.factory;

import com.zendalia.mvp.presenter.MvpPresenter;

import java.lang.reflect.Constructor;

/**
 * Creates the presenter named by a view's {@link CreatePresenter} annotation and attaches the view.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * @return the attached presenter, or null when the view's class carries no annotation
     */
    @SuppressWarnings("unchecked")
    public static <V, P extends MvpPresenter<V>> P create(V view) {
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null || annotation.value().length == 0) {
            return null;
        }
        try {
            // The presenter needs a no-argument constructor, and setAccessible lets that
            // constructor be private. A missing constructor, or one that throws, is rethrown as
            // IllegalStateException naming the class.
            Constructor<? extends MvpPresenter> constructor = annotation.value()[0].getDeclaredConstructor();
            constructor.setAccessible(true);
            P presenter = (P) constructor.newInstance();
            // The view is attached before return, so the presenter's getView is non-null as soon
            // as the base class holds the presenter.
            presenter.attachView(view);
            return presenter;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create presenter " + annotation.value()[0].getName(), e);
        }
    }
}
