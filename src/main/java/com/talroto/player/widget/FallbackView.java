/*
 * An ErrorPage that supplies no view of its own and does nothing on refresh or data loading.
 */
package com.talroto.player.widget;

import android.content.Context;
import android.view.View;

import com.zendalia.mvp.base.page.ErrorPage;

public class FallbackView extends ErrorPage {
    /**
     * 页面控件初始化
     *
     * @param context 程序上下文
     */
    public FallbackView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadData() {
    }
}
