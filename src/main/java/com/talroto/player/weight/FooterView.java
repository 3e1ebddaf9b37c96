/*
 * Inflates the footer layout, binds its load-more text view, and switches that text between a "no
 * more content" message and a "loading" message.
 */
package com.talroto.player.weight;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talroto.player.util.ViewInflater;
import com.wanme.R;

public class FooterView {

    @BindView(R.id.tv_loadmore)
    TextView tvLoadmore;


    private final View rootView;

    public FooterView() {
        rootView = ViewInflater.inflate(R.layout.footer_layout);
        ButterKnife.bind(this, rootView);

    }

    /**
     * Callers attach this inflated view and then call the show methods to change its label.
     */
    public View getRootView() {
        return rootView;
    }

    public void showNoMoreContent(){

        tvLoadmore.setText("没有更多内容了...");
    }

    public void showLoading(){
        tvLoadmore.setText("加载中...");
    }
}
