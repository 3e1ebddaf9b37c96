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
        // ButterKnife binds every view, but onViewReady runs only for the first view or a restore
        // with saved state; later fresh views keep the old rootView.
        if (rootView == null || savedInstanceState != null) {
            rootView = view;
            onViewReady(view,savedInstanceState);
        }
    }

    public abstract void onViewReady(View view, Bundle savedInstanceState);
}
