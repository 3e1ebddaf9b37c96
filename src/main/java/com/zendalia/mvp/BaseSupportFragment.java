/*
 * Gives a fragment one view per instance and one visibility signal. onCreateView builds the view
 * once through wrapContentView and reuses it afterwards, and onViewCreated unwraps it with
 * getContentView for the subclass. Visibility combines three sources (resume state, the pager's
 * user-visible hint and hide/show), and dispatchVisibility passes on only real changes while
 * remembering whether the fragment was ever shown.
 */
package com.zendalia.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: inflates {@link #getLayoutId()}, hands the view to
 * {@link #onContentViewCreated(View, Bundle)} and reports visibility changes (tab switches, hide/show,
 * resume/pause) to {@link #onVisibilityChanged(boolean, boolean)}.
 */
public abstract class BaseSupportFragment extends Fragment {

    /**
     * Holds the last state passed to onVisibilityChanged; it starts false, so the first visible
     * dispatch always goes through.
     */
    private boolean visible;
    /**
     * Set on the first visible dispatch and never cleared, so firstVisible is true only up to and
     * including that dispatch.
     */
    private boolean everVisible;
    /**
     * Kept across onDestroyView, so the next onCreateView returns this same view.
     */
    private View rootView;

    public abstract int getLayoutId();

    public abstract void onContentViewCreated(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A pager that destroys and recreates the page gets the first view back, with its lists
        // and listeners still set up.
        if (rootView == null) {
            rootView = wrapContentView(inflater.inflate(getLayoutId(), container, false));
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /** The view returned to the fragment manager for the layout; subclasses may wrap it. */
    protected View wrapContentView(View content) {
        return content;
    }

    /** The layout's own view, inside any wrapper. */
    protected View getContentView(View view) {
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentViewCreated(getContentView(view), savedInstanceState);
    }

    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint and the hidden flag must both agree; for example, a resumed page in a pager
        // that is not the current tab stays invisible.
        dispatchVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports invisible, whatever the hint says.
        dispatchVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume reads it back, so a page is never
        // reported visible while it is not resumed.
        if (isResumed()) {
            dispatchVisibility(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show on a fragment that is not resumed is picked up by its next onResume.
        if (isResumed()) {
            dispatchVisibility(!hidden && getUserVisibleHint());
        }
    }

    private void dispatchVisibility(boolean nowVisible) {
        // Repeated reports are dropped, such as onResume arriving after setUserVisibleHint(true)
        // already dispatched.
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        // firstVisible is read before everVisible is set. The first show gives (true, true), a
        // later hide gives (false, false) and any later show gives (true, false).
        boolean firstVisible = !everVisible;
        if (nowVisible) {
            everVisible = true;
        }
        onVisibilityChanged(nowVisible, firstVisible);
    }

    /**
     * @param visible      whether the fragment is now visible to the user
     * @param firstVisible true until the fragment has been visible once (on the first show too)
     */
    public void onVisibilityChanged(boolean visible, boolean firstVisible) {
    }
}
