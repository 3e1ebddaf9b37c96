/*
 * Caches one view per page: getView calls createView with the stored context the first time and
 * returns the same view afterwards, so a page can sit in only one parent. Subclasses either pass a
 * layout id or use the one-argument constructor and override createView.
 */
package com.zendalia.mvp.view.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (loading, empty, error) shown by {@link StateLayout} in place of or over the content.
 * Its view is made once, on first use: by default from the layout given to the constructor.
 */
public abstract class StatePage {

    private final Context context;
    private final int layoutId;
    private View view;

    public StatePage(Context context) {
        this(context, 0);
    }

    protected StatePage(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * The layout is inflated without a parent, so the layout_ attributes on its root are dropped;
     * StateLayout supplies match-parent params when it adds the view.
     */
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getView() {
        if (view == null) {
            view = createView(context);
        }
        return view;
    }

    public Context getContext() {
        return context;
    }
}
