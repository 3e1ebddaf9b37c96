/*
 * Web view callbacks for the detail page. When loading ends they show the content page and record
 * the URL this client was created with. They keep http links inside the web view and report each
 * new address back to the activity.
 */
package com.talroto.player.common.activity;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talroto.player.util.LogUtils;

class PresenterWebViewClient extends WebViewClient {

    final DetailWebPresenter presenter;
    final String url;

    PresenterWebViewClient(DetailWebPresenter p, String s) {
        presenter = p;
        url = s;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        presenter.getView().showContentPage();
        presenter.trackContentType(url);
        LogUtils.log("DetailWebPresenter", (Object) "onPageFinished");
        // If automatic image loading was off, it is switched on once a page finishes, and later
        // pages skip the call.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            LogUtils.log("DetailWebPresenter", (Object) "setLoadsImagesAutomatically");
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        LogUtils.log("DetailWebPresenter", (Object) ("onPageStarted" + s));
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Links starting with http load in place and become the activity's current URL. Any other
        // scheme returns true, so the web view does not load it.
        if (s.startsWith("http") || s.startsWith("https")) {
            presenter.getView().setUrl(s);
            LogUtils.log("DetailWebPresenter", (Object) ("shouldOverrideUrlLoading :" + s));
            return false;
        }
        return true;
    }
}
