/*
 * Web chrome callbacks for the detail page. The only added behaviour copies the page's own title
 * into the presenter's title bar.
 */
package com.talroto.player.common.activity;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.talroto.player.util.LogUtils;

class PresenterWebChromeClient extends WebChromeClient {

    final DetailWebPresenter presenter;

    PresenterWebChromeClient(DetailWebPresenter p) {
        presenter = p;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtils.log("DetailWebPresenter", (Object) title);
        // A preset title always wins: the page title is used only when the title bar is on and the
        // presenter holds no title.
        if (presenter.hasTitleBar && !TextUtils.isEmpty(title) && TextUtils.isEmpty(presenter.title)) {
            presenter.titleBar.setTitleText(title);
        }
    }
}
