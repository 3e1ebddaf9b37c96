/*
 * Adds a presenter and state pages to the base activity, and the order of steps in onCreate
 * matters. The presenter exists before super.onCreate, so wrapContentView and onViewCreated can
 * use it. initData runs after the views are set up, so it can already switch pages. onDestroy
 * detaches the view so that late presenter work sees null.
 */
package com.zendalia.mvp.lec.activity;

import android.os.Bundle;
import android.view.View;

import com.zendalia.mvp.BaseAppCompatActivity;
import com.zendalia.mvp.factory.PresenterFactory;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.zendalia.mvp.view.base.LecView;
import com.zendalia.mvp.view.page.EmptyPage;
import com.zendalia.mvp.view.page.LoadingPage;
import com.zendalia.mvp.view.page.StateLayout;
import com.zendalia.mvp.view.page.StateView;

/**
 * MVP base activity: creates the presenter named by the class's annotation and attaches this view
 * before the views are created, calls {@link #initData()} after them, and (unless {@link #openLec()}
 * returns false) wraps the layout so that loading, content, empty and error pages can be switched.
 */
public abstract class BaseMvpLecAppCompatActivity<V extends LecView, P extends MvpPresenter<V>>
        extends BaseAppCompatActivity implements StateView {

    private P mvpPresenter;
    private StateLayout stateLayout;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // This is null when the class has no CreatePresenter annotation.
        mvpPresenter = PresenterFactory.create((V) this);
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected View wrapContentView(View content) {
        // When the page opts out, stateLayout stays null and the StateView show methods do
        // nothing.
        if (!openLec()) {
            return content;
        }
        // The activity passes itself as owner, so a tap on the error page calls this activity's
        // initData again.
        stateLayout = new StateLayout(this, content, this, new LoadingPage(this), new EmptyPage(this));
        return stateLayout;
    }

    /** Whether the layout gets the loading / empty / error pages. */
    public boolean openLec() {
        return true;
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    @Override
    public StateLayout getStateLayout() {
        return stateLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // The null check covers pages without a presenter annotation.
            mvpPresenter.detachView();
        }
    }
}
