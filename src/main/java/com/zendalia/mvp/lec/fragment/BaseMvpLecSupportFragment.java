/*
 * Fragment version of the MVP base. The presenter is created in onCreate after super, and the
 * layout is wrapped in a StateLayout whose pages come from overridable factory methods. initData
 * runs from onViewCreated once the subclass has seen its content view. Because the base fragment
 * keeps its view across onDestroyView, initData runs again every time that view is returned, while
 * wrapContentView runs only once.
 */
package com.zendalia.mvp.lec.fragment;

import android.os.Bundle;
import android.view.View;

import com.zendalia.mvp.BaseSupportFragment;
import com.zendalia.mvp.factory.PresenterFactory;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.zendalia.mvp.view.base.LecView;
import com.zendalia.mvp.view.page.EmptyPage;
import com.zendalia.mvp.view.page.LoadingPage;
import com.zendalia.mvp.view.page.StateLayout;
import com.zendalia.mvp.view.page.StateView;
import com.zendalia.mvp.view.page.StatePage;

/**
 * MVP base fragment: creates the presenter named by the class's annotation and attaches this view,
 * calls {@link #initData()} once the views are created, and (unless {@link #openLec()} returns false)
 * wraps the layout so that loading, content, empty and error pages can be switched.
 */
public abstract class BaseMvpLecSupportFragment<V extends LecView, P extends MvpPresenter<V>>
        extends BaseSupportFragment implements StateView {

    private P mvpPresenter;
    private StateLayout stateLayout;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = PresenterFactory.create((V) this);
    }

    @Override
    protected View wrapContentView(View content) {
        if (!openLec()) {
            // A null layout keeps StateView's show calls as no-ops and makes getContentView pass
            // the view through.
            stateLayout = null;
            return content;
        }
        // The pages come from the factory methods below, and either factory may return null; the
        // StateLayout then just skips that page.
        stateLayout = new StateLayout(getActivity(), content, this, createLoadingPage(), createEmptyPage());
        return stateLayout;
    }

    @Override
    protected View getContentView(View view) {
        // Subclass code gets the inflated layout, not the wrapper. The content is child 0 because
        // the StateLayout constructor adds it first, and only pages are later moved to the front.
        return view == stateLayout ? stateLayout.getChildAt(0) : view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onContentViewCreated, so views are bound before loading starts.
        initData();
    }

    /** Whether the layout gets the loading / empty / error pages. */
    public boolean openLec() {
        return true;
    }

    /**
     * Override this to give the fragment its own empty page; it is called once, when the
     * StateLayout is built.
     */
    public StatePage createEmptyPage() {
        return new EmptyPage(getActivity());
    }

    public LoadingPage createLoadingPage() {
        return new LoadingPage(getActivity());
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    @Override
    public StateLayout getStateLayout() {
        return stateLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
