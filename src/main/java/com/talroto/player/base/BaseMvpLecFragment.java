package com.talroto.player.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendalia.mvp.lec.fragment.BaseMvpLecSupportFragment;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.zendalia.mvp.view.base.LecView;

public abstract class BaseMvpLecFragment<V extends LecView,P extends MvpPresenter<V>> extends BaseMvpLecSupportFragment<V,P>{
    private View rootView;
    Unbinder unbinder;

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,view);
        // ButterKnife binds every view, and onViewReady runs for each new view or a restore
        // with saved state; rootView tracks the current view.
        if (rootView != view || savedInstanceState != null) {
            rootView = view;
            onViewReady(view,savedInstanceState);
        }
    }

    public abstract void onViewReady(View view, Bundle savedInstanceState);
}
