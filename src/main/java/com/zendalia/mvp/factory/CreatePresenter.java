/*
 * Runtime annotation read by PresenterFactory through getAnnotation. @Inherited lets subclasses of
 * an annotated page reuse its presenter, and only the first array entry is ever used.
 */
package com.zendalia.mvp.factory;

import com.zendalia.mvp.presenter.MvpPresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class of an MVP activity or fragment; the base class creates it (first class
 * given) and binds it to the view.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends MvpPresenter>[] value();
}
