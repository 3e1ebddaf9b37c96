/*
 * Shows one web page in an X5WebView, with page loading, the title bar and back navigation handed
 * to DetailWebPresenter. The page address comes either from intent extras or from a deep-link URI.
 * onViewsCreated picks the URL, appends the user's token for in-app pages and passes it through
 * CommonInfoProducer. It then sets up the title bar, creates the web view and asks the presenter
 * to load the page. mUrl, mUrlType, mNeedShowTitle, mSchemeUrl, mTitle and mNewFlag survive
 * recreation and steer the later orientation, back-key and new-intent handling. The web view is
 * created in code, so most uses of mWebView check it for null first.
 */
package com.talroto.player.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.NetworkUtils;
import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.factory.CreatePresenter;
import com.umeng.socialize.UMShareAPI;
import com.talroto.player.base.BaseMvpLecActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.splash.SplashActivity;
import com.talroto.player.util.CommonInfoProducer;
import com.talroto.player.util.LogUtils;
import com.talroto.player.weight.X5WebView;
import com.wanme.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@CreatePresenter(DetailWebPresenter.class)
public class DetailWebActivity extends BaseMvpLecActivity<DetailWebView, DetailWebPresenter> implements DetailWebView {
    /**
     * These keys serve both the launching intent and the saved state, so a restored bundle is read
     * with exactly the names that onSaveInstanceState wrote.
     */
    public static final String INTENT_KEY_NEED_SHOW_TITLE = "need_show_title";
    public static final String INTENT_KEY_URL = "url";
    public static final String STATISTICS_NEED_TITLE = "title";

    public static final String NEW = "new";
    /**
     * A url type of "1" switches the screen to the mExternalLinksTitle bar and keeps the floating
     * back and finish icons hidden.
     */
    public static final String INTENT_KEY_URL_TYPE = "url_type";
    public final static String TAG = "DetailWebActivity";
    /**
     * Decides whether the access token is joined to the URL with & or with ?.
     */
    private final String mQuerySeparator = "?";
    @BindView(R.id.web_parent)
    LinearLayout mWebParent;
    @BindView(R.id.detail_webview_back_icon)
    ImageView mBackImage;
    @BindView(R.id.fork_webview_finish_icon)
    ImageView mFinishImage;
    @BindView(R.id.External_links_detail_title)
    View mExternalLinksTitle;
    /**
     * mTitle starts empty, but a restore sets it to null when no title was saved.
     */
    private String mUrl, mTitle = "", mUrlType;
    private boolean mNeedShowTitle = false, mSchemeUrl = false;
    /**
     * Holds the down time of the last handled key, so a second onKeyDown for the same press can be
     * dropped.
     */
    private long mLastKeyDownTime;
    /**
     * Created by initWebView rather than bound from the layout. It stays null when no URL was
     * available.
     */
    X5WebView mWebView;
    private String mNewFlag;

    /**
     * Returns true only for an EditText touched outside its window rectangle; any other view, null
     * or an exception gives false. The comparisons are strict, so an edge counts as outside: a
     * field at left 100 with width 200 spans x 100 to 300, and a touch at x 300 is outside.
     */
    private boolean isTouchOutsideEditText(final View v, final MotionEvent event) {
        try {
            if ((v != null) && (v instanceof EditText)) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                return !((event.getX() > left) && (event.getX() < right)
                        && (event.getY() > top) && (event.getY() < bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    private void initWebView() {
        mWebView = new X5WebView(this, null);
        mWebView.setBackgroundColor(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view fills mWebParent, so the bound layout must already be in place when this
        // runs.
        mWebParent.addView(mWebView, layoutParams);
    }

    @Override
    public void initData() {
        // Swipe-back is off for this screen. The floating icons get their click handlers only when
        // the presenter's title bar is not in use.
        setSwipeBackEnable(false);
        LogUtils.log(TAG, (Object) (" initData mNeedShowtitle :" + mNeedShowTitle));
        if (!mNeedShowTitle) {
            LogUtils.log(TAG, mBackImage.isShown());
            mBackImage.setOnClickListener(new BackClickListener(this));
            mFinishImage.setOnClickListener(new FinishClickListener(this));
        }
    }

    @Override
    public void changeBackImg(int backUP) {
        LogUtils.log(TAG, (Object) ("backChange" + backUP));
        // The drawable change goes through runOnUiThread, so callers on any thread can use it; a
        // backUP of 0 picks black_back.
        runOnUiThread(new BackImageRunnable(this, backUP));
    }

    @Override
    public boolean isSchemeurl() {
        return mSchemeUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(TAG, (Object) ("onActivityResult" + resultCode));
        // The result goes first to the Umeng share API and then to the presenter's phone-binding
        // handler, both with the same codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        getMvpPresenter().handleBoundPhoneResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log(TAG, (Object) "onConfigurationChanged");
        // External-link pages never show the floating icons. Otherwise, when the title bar is off,
        // the icons hide in landscape and come back in portrait; other orientations leave them as
        // they are.
        if (StringUtil.equals(mUrlType, "1")) {
            mBackImage.setVisibility(View.GONE);
            mFinishImage.setVisibility(View.GONE);
        } else {
            if (!mNeedShowTitle) {
                int orientation = newConfig.orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mBackImage.setVisibility(View.GONE);
                    mFinishImage.setVisibility(View.GONE);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mBackImage.setVisibility(View.VISIBLE);
                    mFinishImage.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // If the base onCreate throws, the activity finishes instead of crashing.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
      // Presenter listeners are removed first. The web view is then cleared, destroyed and
      // detached, but only while it still sits in a ViewGroup.
      getMvpPresenter().unregisterListeners();
        if (mWebView != null) {
            ViewParent viewParent = mWebView.getParent();
            if (viewParent != null) {
                if (viewParent instanceof ViewGroup) {
                    mWebView.removeAllViews();
                    mWebView.destroy();
                    ViewGroup group = (ViewGroup) viewParent;
                    group.removeView(mWebView);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A call with the same down time as the last handled key counts as the same press and is
        // consumed without any action.
        if (mLastKeyDownTime == event.getDownTime()) {
            return true;
        }
        mLastKeyDownTime = event.getDownTime();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A deep-link page finishes here with the slide-out animation, and the checks below
            // still run afterwards.
            if (mSchemeUrl) {
                overridePendingTransition();
                finish();
            }

            // Without a web view, back closes the screen. If the presenter reports no main
            // activity, the splash screen is started as well.
            if (mWebView == null) {
                overridePendingTransition();
                finish();
                if (!getMvpPresenter().hasMainActivity()) {
                    ActivityUtils.startActivity(this, SplashActivity.class);
                }
                return true;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                // Closing from the first page starts the splash screen when there is no main
                // activity. It also posts a refresh event through the presenter before finishing.
                overridePendingTransition();
                if (!getMvpPresenter().hasMainActivity()) {
                    ActivityUtils.startActivity(this, SplashActivity.class);
                }
                getMvpPresenter().postRefreshEvent();
                finish();
                return true;
            }
        } else {
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * A deep link that arrives while this screen exists reloads it in place. The url query
     * parameter replaces mUrl when present, the floating icons hide and the title bar is forced
     * on. The page then loads into the existing web view, or into a new one. Intents with no
     * scheme or no data are ignored. No token is appended here, and CommonInfoProducer is not
     * applied.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.log("DetailWebActivity", (Object) "onNewIntent");
        super.onNewIntent(intent);
        String instant = intent.getScheme();
        if (!TextUtils.isEmpty(instant)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String dataString = intent.getDataString();
                String url = uri.getQueryParameter("url");
                LogUtils.log(TAG, (Object) url);
                if (!TextUtils.isEmpty(url)) {
                    this.mUrl = url;
                }
                this.mNeedShowTitle = true;
                mBackImage.setVisibility(View.GONE);
                mFinishImage.setVisibility(View.GONE);
                if (StringUtil.equals(mUrlType, "1")) {
                    getMvpPresenter().initTitleBar(mExternalLinksTitle);
                } else {
                    getMvpPresenter().setTitleBarEnabled(mNeedShowTitle);
                }
                if (mWebView == null) {
                    initWebView();
                    getMvpPresenter().loadPage(mWebView, mUrl, mTitle);
                } else {
                    mWebView.loadUrl(mUrl);
                }
                // Marks the screen as opened by a deep link; this makes back finish it, and the
                // flag is saved with the state.
                mSchemeUrl = true;
            }
        }
    }

    @Override
    protected void onPause() {
        // The web view's pause and resume follow the activity's lifecycle. The web view is null
        // when no URL was loaded.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is written under the key that onViewsCreated reads on restore. The title is
        // saved only when non-empty, so an empty title comes back as null.
        outState.putString(INTENT_KEY_URL, mUrl);
        outState.putString("new", mNewFlag);
        outState.putBoolean(INTENT_KEY_NEED_SHOW_TITLE, mNeedShowTitle);
        outState.putBoolean("scheme_url", mSchemeUrl);
        outState.putString(INTENT_KEY_URL_TYPE, mUrlType);
        if (!TextUtils.isEmpty(mTitle)) {
            outState.putString(STATISTICS_NEED_TITLE, mTitle);
        }
    }

    @Override
    public void onViewsCreated(View view, Bundle savedInstanceState, Intent intent) {
        try {
            // Restored state takes priority, and a restored screen does not read its intent again.
            if (savedInstanceState != null) {
                this.mUrl = savedInstanceState.getString(INTENT_KEY_URL);
                this.mUrlType = savedInstanceState.getString(INTENT_KEY_URL_TYPE);
                this.mNeedShowTitle = savedInstanceState.getBoolean(INTENT_KEY_NEED_SHOW_TITLE, false);
                this.mTitle = savedInstanceState.getString(STATISTICS_NEED_TITLE);
                this.mNewFlag = savedInstanceState.getString(NEW);
                this.mSchemeUrl = savedInstanceState.getBoolean("scheme_url", false);
            } else {

                String scheme = intent.getScheme();
                mNewFlag = intent.getStringExtra(NEW);
                LogUtils.log("Detail", "scheme = " + scheme);
                // With no scheme, this is an in-app launch that carries the URL, type, title flag
                // and title as extras. With a scheme, only the url query parameter of the data URI
                // is used, and the screen is marked as deep-link opened.
                if (TextUtils.isEmpty(scheme)) {
                    this.mUrl = intent.getStringExtra(INTENT_KEY_URL);
                    LogUtils.log(TAG, (Object) this.mUrl);
                    this.mUrlType = intent.getStringExtra(INTENT_KEY_URL_TYPE);
                    this.mNeedShowTitle = intent.getBooleanExtra(INTENT_KEY_NEED_SHOW_TITLE, false);
                    this.mTitle = intent.getStringExtra(STATISTICS_NEED_TITLE);
                } else {
                    Uri uri = intent.getData();
                    LogUtils.log("Detail", "uri = " + uri);
                    if (uri != null) {
                        String dataString = intent.getDataString();
                        LogUtils.log("Detail", "dataString = " + dataString);
                        String url = uri.getQueryParameter("url");
                        LogUtils.log("Detail", "url = " + url);
                        LogUtils.log(TAG, (Object) url);
                        if (!TextUtils.isEmpty(url)) {
                            this.mUrl = url;
                        }
                    }
                    this.mSchemeUrl = true;
                }
            }
            // A missing URL or no network shows the error page. When a URL exists but there is no
            // network, setup still goes on below.
            if (StringUtil.isEmpty(mUrl) || !NetworkUtils.isConnected()) {
                showErrorPage();
            }
            // Without a URL nothing more is set up, so mWebView stays null.
            if (StringUtil.isEmpty(mUrl)) {
                return;
            }
            String access_token = "";
            // The token is URL-encoded so characters such as & or = cannot break the query. With
            // no logged-in user it stays empty, and an empty access_token is still appended.
            if (UserManager.getInstance().getCurrentUser() != null) {
                try {
                    access_token = URLEncoder.encode(UserManager.getInstance().getToken(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Append the current user's token as a query parameter to pages opened from within the app
            if (!mSchemeUrl) {
                // For example, a URL ending in /p becomes /p?access_token=T, while /p?a=1 becomes
                // /p?a=1&access_token=T.
                if (mUrl.contains(mQuerySeparator)) {
                    mUrl += "&access_token=" + access_token;
                } else {
                    mUrl += "?access_token=" + access_token;
                }
            }
            // Every URL, deep-link or not, then passes through buildRequestUrl before it is
            // loaded.
            mUrl = CommonInfoProducer.getInstance(this).buildRequestUrl(this.mUrl, false);
            LogUtils.log(TAG, (Object) ("mNeedShowtitle :" + mNeedShowTitle));
            // Type "1" sets up and shows the external-links bar. Other types hide that bar and let
            // the presenter turn its own title bar on or off from mNeedShowTitle.
            if (StringUtil.equals(mUrlType, "1")) {
                getMvpPresenter().initTitleBar(mExternalLinksTitle);
                mExternalLinksTitle.setVisibility(View.VISIBLE);
            } else {
                getMvpPresenter().setTitleBarEnabled(mNeedShowTitle);
                mExternalLinksTitle.setVisibility(View.GONE);
            }
            // The web view must exist before loadPage, which receives it along with the final URL
            // and the title.
            initWebView();
            // Any non-empty new flag counts here, and the flag survives recreation through the
            // saved state.
            if (!TextUtils.isEmpty(mNewFlag)) {
                getMvpPresenter().setRefresh();
            }
            getMvpPresenter().loadPage(mWebView, mUrl, mTitle);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void overridePendingTransition() {
        // This is the shared slide-right transition used when back handling closes the screen.
        this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public int setLayoutId() {
        return R.layout.detail_webview_layout;
    }

    @Override
    public void initDataResult(Object bundle) {

    }

    @Override
    public void setUrl(String url) {
        // The web client calls this to keep mUrl in step with navigation. Empty values are
        // ignored, so the last known address stays.
        if (!StringUtil.isEmpty(url)) {
            this.mUrl = url;
        }
    }

    @Override
    public ImageView getBackImage() {
        return mBackImage;
    }

    @Override
    public ImageView getForkImage() {
        return mFinishImage;
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // KeyEvent.ACTION_DOWN and MotionEvent.ACTION_DOWN are both 0, so this matches a
            // finger press. After the check the event is dispatched normally, and an exception is
            // swallowed and reported as unhandled.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                View editText = getCurrentFocus();
                if (isTouchOutsideEditText(editText, event)) {
                    hideSoftInput(editText.getWindowToken());
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void hideSoftInput(IBinder token) {
        // A null token, meaning focus with no window, returns at once. HIDE_NOT_ALWAYS leaves a
        // keyboard that was forced open still showing.
        if (token == null) return;
        try {
            InputMethodManager im =
                    (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
