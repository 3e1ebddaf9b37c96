/*
 * Builds a panel of four share buttons once, then on each show() puts it in a CustomDialog and
 * slides the buttons in with a rebound spring chain. A click maps a button to a UMeng platform in
 * onClick, and doShare builds a web-link share from the title, link, description and image last
 * given to show() or setShareInfo(). Share results come back through ShareResultListener, and the
 * share client's login callback goes to ShareLoginListener; both only post toasts.
 */
package com.talroto.player.weight.share;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.login.share.event.AppEvent;

import com.android.login.library.listener.LoginListener;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.NetworkUtils;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.talroto.player.dialog.CustomDialog;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import java.util.List;

public class ShareDialog implements View.OnClickListener {
    private View pyqButton;
    private View wxButton;
    private View qqButton;
    private View qqZoneButton;

    /**
     * Created in show() to host shareLayout, and null until then; doShare dismisses it after each
     * share attempt.
     */
    private CustomDialog loadingDialog;

    private Activity activity;
    private String title;
    private String targetUrl;
    private String description;
    private String imageUrl;
    private ViewGroup shareLayout;

    private Object[] extraArgs;

    // 登陆回调-->
    private LoginListener loginListener = new ShareLoginListener(this);
    // 分享回调-->
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * Inflates the panel once, so every show() reuses the same view tree and click wiring.
     */
    public ShareDialog() {
        initViews();
    }

    /**
     * The share data is stored even when the activity is finishing, so a later doShare still has
     * it; the panel only appears for a live activity.
     */
    public void show(Activity activity, String title, String targetUrl, String description, String imageUrl, Object... extraArgs) {
        this.activity = activity;
        this.title = title;
        this.targetUrl = targetUrl;
        this.description = description;
        this.imageUrl = imageUrl;
        this.extraArgs = extraArgs;
        if (activity != null && !activity.isFinishing()) {
            // The four values are the tension and friction of the control spring and of the
            // springs attached to it; each child's spring follows the one before it, which
            // staggers the buttons.
            SpringChain springChain = SpringChain.create(40, 6, 50, 7);

            // shareLayout is reused across shows, so it must leave the previous dialog's container
            // first, because Android refuses to add a view that already has a parent.
            if (shareLayout != null && shareLayout.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) shareLayout.getParent();
                parent.removeView(shareLayout);
            }
            loadingDialog = CustomDialog.getInstance(activity);
            loadingDialog.hideTitle().hideButtons().addCustomView(shareLayout).setParentBackgroundColor(AppUtils.getColor(R.color.c_00000000c)).setUniformPadding(0).setAnimate(false).setBackgroundColor(AppUtils.getColor(R.color.c_F2ffffff)).show();
            // One spring per direct child of the panel, each driving that child's translationX
            // through ShareSpringListener.
            int childCount = shareLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = shareLayout.getChildAt(i);
                springChain.addSpring(new ShareSpringListener(this, childAt));
            }

            List<Spring> allSprings = springChain.getAllSprings();
            for (int i = 0; i < allSprings.size(); i++) {
                Spring spring = allSprings.get(i);
                // Every child starts 800 px to the right; only the control spring gets an end
                // value of 0, and the chain pulls the other children in after it, one after
                // another.
                spring.setCurrentValue(800);
            }
            Spring springConfig = springChain.setControlSpringIndex(0).getControlSpring();
            springConfig.setEndValue(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_shared_pyq:
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_shared_qq:
                doShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_shared_qqz:
                doShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_shared_wx:
                doShare(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * 初始化所有的view
     */
    private void initViews() {
        initData();
        // Inflated with the application context and no parent, so the panel belongs to no activity
        // until show() places it in a dialog.
        shareLayout = (ViewGroup) LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.shared_layout, null);
        pyqButton = shareLayout.findViewById(R.id.tv_shared_pyq);
        wxButton = shareLayout.findViewById(R.id.tv_shared_wx);
        qqButton = shareLayout.findViewById(R.id.tv_shared_qq);
        qqZoneButton = shareLayout.findViewById(R.id.tv_shared_qqz);
        pyqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
    }

    /**
     * 设置分享信息-->
     */
    public void setShareInfo(Activity activity, String title, String targetUrl, String description, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.targetUrl = targetUrl;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    /**
     * 分享数据-->
     */
    public void doShare(SHARE_MEDIA mtype) {
        // Any exception while building or sending the share is printed and swallowed, and in that
        // case the dialog is not dismissed.
        try {
            if (NetworkUtils.isConnected()) {
                // Uses the activity from the last show() or setShareInfo(), so one of them must
                // run first.
                ShareAction action = new ShareAction(activity);
                action.setPlatform(mtype);
                action.setCallback(shareListener);
                // Registers the login listener on the share client before each share.
                AppEvent.getShareClient().setListener(loginListener);
                UMWeb shareWeb = new UMWeb(targetUrl);
                shareWeb.setTitle(title);
                // An empty or null description falls back to the link itself, so the share text is
                // then targetUrl.
                if (!TextUtils.isEmpty(description)) {
                    shareWeb.setDescription(description);
                } else {
                    shareWeb.setDescription(targetUrl);
                }
                // Without an image URL the launcher icon becomes the thumbnail.
                if (!TextUtils.isEmpty(imageUrl)) {
                    shareWeb.setThumb(new UMImage(activity, imageUrl));
                } else {
                    shareWeb.setThumb(new UMImage(activity, R.drawable.ic_launcher));
                }
                action.withMedia(shareWeb).share();
            } else {
                AnimatedToastUtils.postToast("网络异常,请检查网络", AnimatedToastUtils.TYPE_ERROR);
            }
            // Runs whether or not the network was up, so the panel closes after a share or after
            // the offline toast.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {}
}
