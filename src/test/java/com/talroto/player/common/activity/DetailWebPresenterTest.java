/*
 * Checks the web detail page and its presenter. The page loads its URL with a token and common
 * parameters, and the presenter's jumpPager and shareByType calls open the novice list or share
 * and show a toast. A scheme intent to a page opened without a URL builds the web view and
 * registers the presenter as its JavaScript bridge. Every page is built through Robolectric
 * against the ServerRule's base URL.
 */
package com.talroto.player.common.activity;

import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.novice.NoviceFragment;
import com.talroto.player.util.RequestConstants;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailWebPresenterTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Builds and sets up the activity with a served URL, so it takes the web view path rather than
     * the error page.
     */
    private DetailWebActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)
                .putExtra(DetailWebActivity.INTENT_KEY_URL, serverRule.server.baseUrl() + "h5/detail/6");
        return Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsItsUrlWithTheTokenAndCommonParameters() {
        DetailWebActivity page = openPage();

        String loaded = shadowOf((WebView) page.mWebView.getView()).getLastLoadedUrl();
        // The token is the first query parameter because the base URL has no query of its own.
        assertTrue(loaded, loaded.startsWith(serverRule.server.baseUrl() + "h5/detail/6?access_token="));
        assertTrue(loaded, loaded.contains("&cuid="));
    }

    @Test
    public void jumpPagerFromThePageOpensTheNoviceList() {
        DetailWebActivity page = openPage();

        // Game id "2" and keyword id "11" must reach NoviceFragment's arguments, and the empty
        // third argument is not checked.
        page.getMvpPresenter().jumpPager(RequestConstants.gameId, "2", "", "11");

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ReplacFragmentActivity.class.getName(), opened.getComponent().getClassName());
        String fragment = opened.getStringExtra(ReplacFragmentActivity.FRAGMENT_NAME);
        assertEquals(NoviceFragment.class.getName(), fragment);
        Bundle args = opened.getBundleExtra(fragment);
        // The host activity stores the fragment's arguments under the fragment class name as the
        // key.
        assertEquals(RequestConstants.gameId, args.getString(NoviceFragment.GAME_ID));
        assertEquals("11", args.getString(NoviceFragment.KEYWORD_ID));
    }

    @Test
    public void shareByTypeFromThePageSharesToTheChosenTarget() throws Exception {
        DetailWebActivity page = openPage();
        // A WEIXIN account is set so the share can go through in the test.
        UMShareAPI.get(page).setAccount(SHARE_MEDIA.WEIXIN, "player");

        List<String> toasts = new ArrayList<>();
        ((ViewGroup) page.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView toast = child.findViewById(R.id.tv_toast);
                // Children without the toast text view are recorded as an empty string.
                toasts.add(toast == null ? "" : toast.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        try {
            page.getMvpPresenter().shareByType("2", "攻略", "新手必看", serverRule.server.baseUrl() + "h5/detail/6", "");

            await(() -> toasts.contains("分享成功啦"));
        } finally {
            // The account is cleared even if the await fails, so later tests start without it.
            UMShareAPI.get(page).setAccount(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void schemeIntentToAPageOpenedWithoutUrlLoadsThePageWithItsBridge() {
        ActivityController<DetailWebActivity> controller = Robolectric.buildActivity(DetailWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)).setup();
        DetailWebActivity page = controller.get();
        assertNull(page.mWebView); // no url: the error page, no web view

        // a served page whose URL has no query
        String url = serverRule.server.baseUrl() + "about/us";
        // The target URL is encoded so its own characters survive as the value of the url query
        // parameter.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wanme://detail?url=" + Uri.encode(url))));

        WebView web = (WebView) page.mWebView.getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The bridge must be the page's presenter, registered under the name "wanme".
        assertSame(page.getMvpPresenter(), shadowOf(web).getJavascriptInterface("wanme"));
        // the page finishes loading
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(page.mWebView.isShown());
    }
}
