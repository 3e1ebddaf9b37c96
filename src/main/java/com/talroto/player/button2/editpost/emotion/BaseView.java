/*
 * Base for views built from a layout: the constructor inflates the subclass's layout into rootView
 * at once, arguments are attached afterward with setArguments, and a subclass's createView looks
 * up children through findView before returning the root.
 */
package com.talroto.player.button2.editpost.emotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseView {

    private Activity activity;
    public View rootView;
    private Bundle arguments;

    /**
     * getLayoutId runs here, before any subclass field initializer or constructor body, so it must
     * return a value that needs no subclass state.
     */
    public BaseView(Activity activity) {
        this.activity = activity;
        rootView = View.inflate(this.activity, getLayoutId(), null);
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment; an id missing from the layout gives null.
     */
    public <T extends View> T findView(int id) {
        if (rootView == null) {
            throw new IllegalArgumentException("BaseView inflateView == null");
        }
        return (T) rootView.findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract View createView();

    public abstract void bind(Context context, Object data);

    public Activity getActivity() {
        return activity;
    }
}
