/*
 * A Tencent X5 WebView whose settings are applied once, during construction, through the
 * two-argument constructor. Because both constructors reach it, every instance starts with the
 * same configuration, whether it is built in code or inflated.
 */
package com.talroto.player.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the detail page. JavaScript and DOM storage are on for the page's bridge;
 * images start off and PresenterWebViewClient turns them on when the page has finished loading.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays pages out at their declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(false);
    }
}
