package com.talroto.player.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendalia.mvp.BaseSupportFragment;

public abstract class BaseFragment extends BaseSupportFragment{
    private View rootView;
    Unbinder unbinder;

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,view);
        // Binds every view, and onViewReady runs for each new view or a restore with saved state;
        // rootView tracks the current view.
        if (rootView != view || savedInstanceState != null) {
            rootView = view;
            onViewReady(view,savedInstanceState);
        }
    }

    public abstract void onViewReady(View view, Bundle savedInstanceState);
}
