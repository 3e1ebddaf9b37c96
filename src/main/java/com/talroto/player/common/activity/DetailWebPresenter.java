/*
 * Bridges an X5 web page to native screens. loadPage installs the presenter as a JavaScript
 * object, and page scripts call the @JavascriptInterface methods to navigate, log in, bind a
 * phone, pick photos, preview images, share and record statistics. Results go back to the page by
 * loading "javascript:" URLs that call selectPhoneCallback or boundPhoneCallback with a JSON
 * string escaped by escapeJsString. Picked photos pass one at a time through ImageCensorManager,
 * driven by ImageUploadCallback and PhotoSelectHandler, which share imageUrls, pendingImageUrls
 * and uploadRetryCount with this class. setTitleBarEnabled must run before loadPage for the title
 * to be shown, and unregisterListeners undoes what login and selectPhone register.
 */
package com.talroto.player.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.NetworkUtils;
import com.android.utilslibrary.StringUtil;
import com.google.gson.Gson;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talroto.player.login.UserManager;
import com.talroto.player.button1.game.videolist.VideoListFragment;
import com.talroto.player.button2.editpost.EditPostActivity;
import com.talroto.player.button3.collection.MineCollectionFragment;
import com.talroto.player.button3.create.MineCreateFragment;
import com.talroto.player.button3.mycomment.MyComment;
import com.talroto.player.files.PhotoListCallback;
import com.talroto.player.files.PhotoPicker;
import com.talroto.player.login.boundphone.BoundPhoneFragment;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.main.MainActivity;
import com.talroto.player.model.RefreshLiaoMe;
import com.talroto.player.model.VideoTagbean;
import com.talroto.player.model.WebDetailBean;
import com.talroto.player.novice.NoviceFragment;
import com.talroto.player.imagecensor.ImageCensorManager;
import com.talroto.player.splash.SplashActivity;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.util.RequestConstants;
import com.talroto.player.weight.X5WebView;
import com.talroto.player.weight.share.ShareDialog;
import com.wanme.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailWebPresenter extends MvpPresenter<DetailWebView> {
    public static final String TAG = "DetailWebPresenter";
    private static final String JS_INTERFACE_NAME = "wanme";
    public static final String KEY_CODE = "code";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_ERROR_MSG = "error_msg";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_ARTICLE = "article";
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_TIMEOUT = 4;
    public static final int JUMP_HOME = 1;
    public static final int JUMP_NOVICE = 2;
    public static final int JUMP_VIDEO_LIST = 3;
    public static final int JUMP_RATING = 4;
    public static final int JUMP_MAIN_TAG = 5;
    public static final int JUMP_EDIT_POST = 6;
    public static final int JUMP_MY_CREATE = 7;
    public static final int JUMP_MY_COLLECTION = 8;
    public static final int JUMP_MY_COMMENT = 9;
    public static final String KEY_DETAIL_JUMP = "detail_jump";
    public static final String KEY_MAIN_POSITION = "main_position";
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;
    public static final String KEY_DETAIL_JUMP_TAG = "detail_jump_tag";
    public static final String KEY_MIAN_FLAG_PINGFEN = "mian_flag_pingfen";
    /**
     * Page title used for the title bar and attached to every tracking event; loadPage only
     * overwrites it with a non-empty value.
     */
    String title;
    X5WebView webView;
    TitleBar titleBar;
    /**
     * Set only through setTitleBarEnabled; when true, titleBar has been built and loadPage writes
     * the title into it.
     */
    boolean hasTitleBar = false;
    /**
     * Set by the page through setRefresh; goBack then has postRefreshEvent post a RefreshLiaoMe
     * event as the screen closes.
     */
    private boolean needRefresh;
    /**
     * Time in milliseconds of the last bridge call accepted by isClickIntervalPassed; rejected
     * calls leave it unchanged.
     */
    private long lastClickTime = 0;
    /**
     * Photos that will be reported to the page; ImageUploadCallback removes the ones the censor
     * flags, so once the queue drains this holds the survivors.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Queue of photos still waiting for the censor check; uploadNext takes from the front.
     */
    ArrayList<String> pendingImageUrls = new ArrayList<String>();
    /**
     * Attempts made for the current photo; uploadImage increments it and ImageUploadCallback
     * resets it to zero when the chain moves on.
     */
    int uploadRetryCount = 0;
    private boolean phoneInitialized;

    private void showNoRouteToast() {
        AnimatedToastUtils.postToast("服务器也不知道要去哪里了呢...", AnimatedToastUtils.TYPE_ERROR);
    }

    private static String escapeJsString(String value) {
        final StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Throttles bridge calls to one per second, measured from the last accepted call. If a call is
     * accepted at time t, a call at t+800 ms is rejected, and one at t+1200 ms passes because it
     * is still measured from t. A gap of exactly 1000 ms is rejected.
     */
    private boolean isClickIntervalPassed() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Records a "share" event carrying the current title. share and shareByType call it right
     * after posting to the UI thread, so it fires even when shareTo later rejects the data.
     */
    private void trackShare() {
        HashMap map = new HashMap();
        map.put("title", title);
        AppUtils.trackEvent(ActivityUtils.getTopActivity(), "share", map);
    }

    ///-------------js export functions------------------////
    @JavascriptInterface
    public void backChange(int visibility) {
        getView().changeBackImg(visibility);
        LogUtils.log(TAG, "backChange" + visibility);
    }

    @JavascriptInterface
    public void boundPhone() {
        // Opens BoundPhoneFragment with request code 201; handleBoundPhoneResult forwards a
        // success only when that code comes back.
        AppUtils.startReplacActivityForResult(BoundPhoneFragment.class.getName(), 201);
    }

    @JavascriptInterface
    public void exit() {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "exit doubclick");
            return;
        }
        LogUtils.log(TAG, "exit");
        // Bridge calls arrive on the JavaBridge thread; the web view is touched on the main thread.
        getView().getActivity().runOnUiThread(this::goBack);
    }

    @JavascriptInterface
    public void forkFinish() {
        // Finishes whichever activity is on top, which need not be the one hosting this page.
        ActivityUtils.getTopActivity().finish();
    }

    @JavascriptInterface
    public void getH5ImagepProportion(String gameType) {
        // Stores the value in the static RequestConstants.gameType, where any other code reading
        // that field sees it; an empty value or "0" leaves the previous value in place.
        if (!TextUtils.isEmpty(gameType) && !gameType.equals("0")) {
            Log.e("Main", "+++++++++++++++++++++++++++++++++++++++++++" + gameType);
            RequestConstants.gameType = gameType;
        }
    }

    /**
     * Runs on the main thread because exit posts it there. When the web view has history it steps
     * back one page; otherwise the activity is finished.
     */
    public void goBack() {
        if (getView().isSchemeurl()) {
            getView().overridePendingTransition();
            getView().getActivity().finish();
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // If no MainActivity is in the activity list, SplashActivity is started so closing
            // this screen does not leave the app with nothing beneath it.
            if (!hasMainActivity()) {
                ActivityUtils.startActivity(ActivityUtils.getTopActivity(), SplashActivity.class);
            }
            // Posts only when the page called setRefresh earlier.
            postRefreshEvent();
            getView().overridePendingTransition();
            getView().getActivity().finish();
        }
    }

    @JavascriptInterface
    public void joinQQGroup(String key) {
        try {
            Intent intent = new Intent();
            // Builds a deep-link URI by appending the page-supplied key to an already
            // percent-encoded query. If no app handles it, startActivity throws and the toast is
            // shown instead.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            getView().getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AnimatedToastUtils.postToast("未安装应用", AnimatedToastUtils.TYPE_ERROR);
        }
    }

    @JavascriptInterface
    public void jumpPager(String gameId, String type, String tag, String keywordId) {
        // type selects the destination: 1 is the main screen's first tab, 2 is NoviceFragment, 3
        // is VideoListFragment, 5 is the main screen's second tab with a tag, 6 is
        // EditPostActivity, and 7 to 9 are the user's created posts, collection and comments. Type
        // 4 matches no case and does nothing.
        if (StringUtil.isEmpty(type) || StringUtil.isEmpty((CharSequence) gameId)) {
            showNoRouteToast();
            return;
        }
        // Types 6 to 9 need a signed-in user; without one, the login screen opens and the jump is
        // dropped rather than resumed afterwards.
        if (Integer.parseInt(type) > 5) {
            if (!UserManager.getInstance().isLoggedIn()) {
                AppUtils.startReplacActivity(LoginFragment.class.getName());
                return;
            }
        }
        switch (Integer.parseInt(type)) {
            case 1: {
                //首页
                Intent intent = new Intent(getView().getActivity(), MainActivity.class);
                intent.putExtra(KEY_DETAIL_JUMP, true);
                intent.putExtra(KEY_MAIN_POSITION, 0);
                ActivityUtils.startActivity(intent);
                break;
            }
            case 2: {
                //萌新汇总
                if (gameId.equals(RequestConstants.gameId)) {
                    if (!StringUtil.isEmpty((CharSequence) keywordId)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(KEY_DETAIL_JUMP, true);
                        bundle.putString("game_id", RequestConstants.gameId);
                        //萌新ID
                        bundle.putString("keyword_id", keywordId);
                        AppUtils.startReplacActivityWithBundle(NoviceFragment.class.getName(), bundle);
                    } else {
                        showNoRouteToast();
                    }
                } else {
                    showNoRouteToast();
                }
                break;
            }
            case 3: {
                //视频汇总
                if (gameId.equals(RequestConstants.gameId)) {
                    if (!StringUtil.isEmpty((CharSequence) tag)) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(KEY_DETAIL_JUMP, true);
                            bundle.putString("game_id", RequestConstants.gameId);
                            //视频汇总
                            String strVideoJson = PreferenceHelper.getString(PrefKeys.videoTagListSp, "");
                            JSONObject obj = new JSONObject(strVideoJson);
                            JSONArray array = new JSONArray();
                            array = obj.getJSONArray("video_list");
                            List<VideoTagbean> listtag = new ArrayList<>();
                            int position = 0;
                            // position ends as the index of the entry whose k_name equals tag.
                            // With no match it stays 0, and with duplicate names the last match
                            // wins; for example, names [a, b, c] and tag "b" give position 1.
                            for (int i = 0; i < array.length(); i++) {
                                VideoTagbean catbean = new VideoTagbean();
                                JSONObject tagJson = (JSONObject) array.getJSONObject(i);
                                catbean.k_id = tagJson.getString("k_id");
                                catbean.k_name = tagJson.getString("k_name");
                                if (catbean.k_name.equals(tag)) {
                                    position = i;
                                }
                                listtag.add(catbean);
                            }

                            bundle.putParcelableArrayList("tags", (ArrayList<VideoTagbean>) listtag);
                            bundle.putInt("tag_positon", position);
                            AppUtils.startReplacActivityWithBundle(VideoListFragment.class.getName(), bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showNoRouteToast();
                        }
                    } else {
                        showNoRouteToast();
                    }
                } else {
                    showNoRouteToast();
                }
                break;
            }
            case JUMP_MAIN_TAG: {
                if (gameId.equals(RequestConstants.gameId)) {
                    if (!StringUtil.isEmpty((CharSequence) tag)) {
                        Intent intent = new Intent(getView().getActivity(), MainActivity.class);
                        intent.putExtra(KEY_DETAIL_JUMP, true);
                        intent.putExtra(KEY_MAIN_POSITION, 1);
                        intent.putExtra(KEY_DETAIL_JUMP_TAG, tag);
                        ActivityUtils.startActivity(intent);
                    } else {
                        showNoRouteToast();
                    }
                } else {
                    showNoRouteToast();
                }
                break;
            }
            case JUMP_EDIT_POST: {
                Intent intent = new Intent(getView().getActivity(), EditPostActivity.class);
                ActivityUtils.startActivity(intent);
                break;
            }
            case JUMP_MY_CREATE: {
                //已发布
                AppUtils.startReplacActivity(MineCreateFragment.class.getName());
                break;
            }
            case JUMP_MY_COLLECTION: {
                //我的收藏
                AppUtils.startReplacActivity(MineCollectionFragment.class.getName());
                break;
            }
            case JUMP_MY_COMMENT: {
                //我的评论
                AppUtils.startReplacActivity(MyComment.class.getName());
                break;
            }
            default:
                break;
        }

    }

    @JavascriptInterface
    public void login() {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "login doubclick");
            return;
        }
        // Opening the login screen and registering loginListener happen together on the main
        // thread; the listener stays registered until unregisterListeners.
        getView().getActivity().runOnUiThread(() -> {
            AppUtils.startReplacActivity(LoginFragment.class.getName());
            UserManager.getInstance().addLoginListener(loginListener);
        });
        LogUtils.log(TAG, " js login");
    }

    @JavascriptInterface
    public void previewPhoto(String imagesUrls, int imageIndex) {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "previewPhoto doubclick");
            return;
        }
        try {
            // imagesUrls must be a JSON array of strings; malformed JSON is logged and nothing
            // opens. An out-of-range index falls back to 0, so index 5 with three URLs opens the
            // first image.
            final JSONArray array = new JSONArray(imagesUrls);
            final ArrayList<String> urls = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                urls.add((String) array.get(i));
            }

            int pos = imageIndex;
            if (imageIndex < 0 || imageIndex >= urls.size()) {
                pos = 0;
            }

            Intent intent = new Intent(getView().getActivity(), ImagePreviewActivity.class);
            intent.putStringArrayListExtra(ImagePreviewPresenter.IMAGE_LIST_KEY, urls);
            intent.putExtra(ImagePreviewPresenter.IMAGE_LIST_INDEX_KEY, pos);
            ActivityUtils.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void selectPhone(int num) {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "selectPhone doubclick");
            return;
        }
        // Zero or negative num does nothing; otherwise num is passed to selectPhotos. The picker
        // is a shared instance and reports back through photoListener, which starts the censor
        // chain.
        if (num > 0) {
            if (!phoneInitialized) {
                PhotoPicker.getInstance(AppContextHolder.getContext()).setColumnCount(3);
                PhotoPicker.getInstance(AppContextHolder.getContext()).setShowCamera(false);
                PhotoPicker.getInstance(AppContextHolder.getContext()).setCompressEnabled(true);
                PhotoPicker.getInstance(AppContextHolder.getContext()).setPhotoListener(photoListener);
            }
            PhotoPicker.getInstance(AppContextHolder.getContext()).selectPhotos(num);
        }
    }

    @JavascriptInterface
    public void setBackVisiable(int backVisiable) {
        LogUtils.log(TAG, "setBackVisiable :" + backVisiable);
        if (getView().getBackImage() != null) {
            // The runnable receives this presenter and the requested visibility and is posted to
            // the main thread; nothing is posted when the view has no back image.
            getView().getActivity().runOnUiThread(new BackVisibilityRunnable(this, backVisiable));
        }
    }

    @JavascriptInterface
    public void setRefresh() {
        // Only records the request; goBack posts the refresh event later.
        needRefresh = true;
    }

    @JavascriptInterface
    public void share(String title, String desc, String link, String photoUri) {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "share doubclick");
            return;
        }
        LogUtils.log(TAG, " shareByType");
        LogUtils.log(TAG, title + "--" + desc + "--" + link + "---" + photoUri);
        // Always passes type "1" with showDialog true, so the dialog lets the user choose the
        // target and the type only has to be non-empty.
        getView().getActivity().runOnUiThread(() -> shareTo("1", title, desc, link, photoUri, true));
        trackShare();
    }

    @JavascriptInterface
    public void shareByType(String shareTypeText, String title, String desc, String link, String photoUri) {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "shareByType doubclick");
            return;
        }
        LogUtils.log(TAG, " shareByType");
        LogUtils.log(TAG, shareTypeText + "--" + title + "--" + desc + "--" + link + "---" + photoUri);
        // Shares straight to the target chosen by shareTypeText without a dialog; shareTo holds
        // the mapping.
        getView().getActivity().runOnUiThread(() -> shareTo(shareTypeText, title, desc, link, photoUri, false));
        trackShare();
    }

    @JavascriptInterface
    public void statistics(String type, String config) {
        if (!isClickIntervalPassed()) {
            LogUtils.log(TAG, "statistics doubclick");
            return;
        }
        // Only "fav" is handled: config is parsed with Gson into WebDetailBean, and a "mark" event
        // is recorded when it has a title and fav is "1". Other types are ignored but still use up
        // the one-second throttle.
        if (type.equals("fav")) {
            LogUtils.log(TAG, type + "--" + config);
            WebDetailBean webDetailBean = new Gson().fromJson(config, WebDetailBean.class);
            if (!TextUtils.isEmpty(webDetailBean.title) && webDetailBean.fav.equals("1")) {
                HashMap m = new HashMap();
                m.put("title", webDetailBean.title);
                AppUtils.trackEvent(ActivityUtils.getTopActivity(), "mark", m);
            }
        }
    }

    ///------------business logic functions-------------//////
    final void trackContentType(String url) {
        // Only the part before the first "?" is checked, so query parameters cannot trigger
        // events. A path containing "video" records a "video" event and a "content" event; a path
        // containing both words records all three events.
        String urlsub = url.indexOf("?") >= 0 ? url.substring(0, url.indexOf("?")) : url;
        HashMap m = new HashMap();
        if (urlsub.contains(TYPE_ARTICLE)) {
            m.put("title", title);
            AppUtils.trackEvent(ActivityUtils.getTopActivity(), TYPE_ARTICLE, m);
        }

        if (urlsub.contains(TYPE_VIDEO)) {
            m.put("title", title);
            AppUtils.trackEvent(ActivityUtils.getTopActivity(), TYPE_VIDEO, m);
        }

        if (urlsub.contains(TYPE_ARTICLE) || urlsub.contains(TYPE_VIDEO)) {
            m.put("title", title);
            AppUtils.trackEvent(ActivityUtils.getTopActivity(), "content", m);
        }
    }

    public void closeActivity() {
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * Compares exact classes, so an instance of a MainActivity subclass does not count.
     */
    public boolean hasMainActivity() {
        List<Activity> allActivities = ActivityUtils.getActivityList();
        if (allActivities.size() > 0) {
            for (int i = 0; i < allActivities.size(); i++) {
                Activity activity = allActivities.get(i);
                if (activity.getClass().equals(MainActivity.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Undoes what login and selectPhone set up: it drops loginListener and releases the shared
     * picker.
     */
    public void unregisterListeners() {
        UserManager.getInstance().removeLoginListener(loginListener);
        PhotoPicker.getInstance(AppContextHolder.getContext()).release();
    }

    public void postRefreshEvent() {
        if (needRefresh) {
            EventBus.getDefault().post(new RefreshLiaoMe(true));
        }
    }

    /**
     * Takes the next photo from the front of pendingImageUrls and sends it for checking.
     * ImageUploadCallback calls back here after each result, so photos are checked one at a time.
     * An empty list only resets the retry count, so an empty selection sends nothing to the page.
     */
    void uploadNext(final List<String> remaining) {
        if (remaining != null && remaining.size() > 0) {
            final String str = this.pendingImageUrls.get(0);
            this.pendingImageUrls.remove(0);
            uploadImage(str);
        } else {
            uploadRetryCount = 0;
        }
    }

    /**
     * Each call counts as one attempt. The callback retries while fewer than two attempts were
     * made, so a photo is tried at most twice before the chain moves on.
     */
    void uploadImage(final String selectedImageUrl) {
        uploadRetryCount++;
        ImageCensorManager.ImageCensorCallback callback = new ImageUploadCallback(this, selectedImageUrl);
        ImageCensorManager.getInstance().checkImage(callback, selectedImageUrl, true);
    }

    /**
     * Stores the web view for later callbacks, loads the URL, exposes this object to the page, and
     * installs chrome and page clients that receive the presenter and the starting URL. Nothing
     * happens if webView is null.
     */
    public void loadPage(X5WebView webView, String url, String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        LogUtils.log("x5webview", "url = " + url);
        if (webView != null) {
            this.webView = webView;
            this.webView.loadUrl(url);
            this.webView.addJavascriptInterface(this, JS_INTERFACE_NAME);

            // Needs setTitleBarEnabled(true) to have run first; otherwise hasTitleBar is false and
            // the title is not shown.
            if (hasTitleBar && !TextUtils.isEmpty(this.title)) {
                titleBar.setTitleText(this.title);
            }
            this.webView.setWebChromeClient(new PresenterWebChromeClient(this));
            this.webView.setWebViewClient(new PresenterWebViewClient(this, url));
            IX5WebViewExtension ext = webView.getX5WebViewExtension();
            if (ext != null) {
                ext.setScrollBarFadingEnabled(false);
            }
            getView().showLoadingPage(false);
        }
    }

    /**
     * Looks up R.id.detail_title in the current activity, so the activity's layout must already be
     * set.
     */
    public void setTitleBarEnabled(boolean enabled) {
        this.hasTitleBar = enabled;
        if (this.hasTitleBar) {
            final View titleBarView = getView().getActivity().findViewById(R.id.detail_title);
            titleBar = new TitleBar(titleBarView);
            titleBar.setBackClickListener(new RetryClickListener(this)).hideTitleBackground();
        }
    }

    /**
     * Builds a separate local title bar with a close icon and a fixed title; it is not stored in
     * the titleBar field.
     */
    public void initTitleBar(View titleBarView) {
        TitleBar titleBar = new TitleBar(titleBarView);
        titleBar.setBackIcon(R.mipmap.closebtn).setTitleText("网页浏览").hideTitleBackground().
                setBackClickListener(new CloseClickListener(this));
    }

    /**
     * Checks that title, desc and type are non-empty and that the network is up; each failure
     * shows a toast. With showDialog the user picks a target; otherwise type "1" to "4" maps to
     * WEIXIN_CIRCLE, WEIXIN, QQ and QZONE, and any other number does nothing after the share info
     * is set.
     */
    public void shareTo(String type, String title, String desc, String link, String photoUri, boolean showDialog) {
        if (StringUtil.isEmpty(desc) || StringUtil.isEmpty(title) || StringUtil.isEmpty(type)) {
            AnimatedToastUtils.postToast("分享信息不全请稍后重试", AnimatedToastUtils.TYPE_ERROR);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            AnimatedToastUtils.postToast("网络异常,请检查网络", AnimatedToastUtils.TYPE_ERROR);
            return;
        }
        final ShareDialog dialog = new ShareDialog();
        if (showDialog) {
            dialog.show(ActivityUtils.getTopActivity(), title, link, desc, photoUri);
        } else {
            dialog.setShareInfo(ActivityUtils.getTopActivity(), title, link, desc, photoUri);
            switch (Integer.parseInt(type)) {
                case 1: {
                    dialog.doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                }
                case 2: {
                    dialog.doShare(SHARE_MEDIA.WEIXIN);
                    break;
                }
                case 3: {
                    dialog.doShare(SHARE_MEDIA.QQ);
                    break;
                }
                case 4: {
                    dialog.doShare(SHARE_MEDIA.QZONE);
                    break;
                }
                default:
                    break;

            }
        }
    }

    /**
     * Field initializers run at construction wherever they appear, so these listeners exist before
     * any bridge call uses them.
     */
    private UserManager.UserChangeListener loginListener = new LoginResultListener(this);
    private PhotoListCallback photoListener = new PhotoSelectHandler(this);

    /**
     * Reports success to the page by building {"code":0,"img":[...],"error_msg":"success"} from
     * the given URLs. The JSON is escaped and passed to selectPhoneCallback as a single-quoted
     * string.
     */
    void sendPhotosToJs(ArrayList<String> imagesUrls) {
        final JSONObject json = new JSONObject();
        final String[] urls = new String[imagesUrls.size()];
        for (int index = 0; index < imagesUrls.size(); index++) {
            urls[index] = imagesUrls.get(index);
        }
        try {
            json.put(KEY_CODE, 0);
            JSONArray array = new JSONArray();
            for (int i = 0; i < urls.length; i++) {
                array.put(urls[i]);
            }
            json.put("img", array);
            json.put(KEY_ERROR_MSG, "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String callback = "javascript:selectPhoneCallback('" + escapeJsString(json.toString()) + "')";
        webView.loadUrl(callback);
    }

    /**
     * Requires a query string: "a/video/3?x=1" returns true, but "a/video/3" returns false, as
     * does a URL starting with "?". "/video/" must appear with both slashes before the "?".
     */
    public boolean isVideoUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final int index = url.indexOf("?");
            if (index > 0) {
                final String urlNew = url.substring(0, index);
                if (!TextUtils.isEmpty(urlNew) && urlNew.contains("/" + TYPE_VIDEO + "/")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Answers the page's boundPhone request. With result code 200, request code 201 and data
     * present, the bound_phone_result_data string goes to boundPhoneCallback unchanged, and an
     * empty string sends nothing. Any other result sends code 1 with an empty phone_number and
     * error_msg. Exceptions are only logged.
     */
    public void handleBoundPhoneResult(int requestCode, int resultCode, Intent data) {
        try {
            LogUtils.log(TAG, "requestCode " + requestCode + "--resultCode :" + resultCode + "--" + data);
            if (resultCode == 200 && 201 == requestCode && data != null) {
                final String message = data.getStringExtra("bound_phone_result_data");
                LogUtils.log(TAG, "requestCode " + requestCode + "--resultCode :" + resultCode + "--" + message);
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.log(TAG, message);
                    final String callback = "javascript:boundPhoneCallback('" + escapeJsString(message) + "')";
                    LogUtils.log(TAG, callback);
                    webView.loadUrl(callback);
                }
            } else {
                final JSONObject json = new JSONObject();
                json.put("code", 1);
                json.put("phone_number", "");
                json.put("error_msg", "");
                final String callback = "javascript:boundPhoneCallback('" + escapeJsString(json.toString()) + "')";
                webView.loadUrl(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
