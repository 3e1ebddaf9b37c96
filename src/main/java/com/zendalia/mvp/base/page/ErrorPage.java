/*
 * Declares the retry contract for error pages: refresh starts over and loadData fetches. The view
 * comes from a createView override, since the one-argument StatePage constructor passes no layout.
 */
package com.zendalia.mvp.base.page;

import android.content.Context;

import com.zendalia.mvp.view.page.StatePage;

/**
 * Error page: a tap on it calls {@link #refresh()}, which is expected to reload through
 * {@link #loadData()}.
 */
public abstract class ErrorPage extends StatePage {

    /**
     * 页面控件初始化
     *
     * @param context 程序上下文
     */
    public ErrorPage(Context context) {
        super(context);
    }

    public abstract void refresh();

    public abstract void loadData();
}
