/*
 * Only fixes the layout; StateLayout does all the showing and hiding.
 */
package com.zendalia.mvp.view.page;

import android.content.Context;

import com.wanme.R;

/**
 * Loading indicator page.
 */
public class LoadingPage extends StatePage {

    public LoadingPage(Context context) {
        super(context, R.layout.mvp_page_loading);
    }
}
