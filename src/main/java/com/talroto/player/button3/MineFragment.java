/*
 * Shows the current user's header in one of three looks: logged out, logged in without an icon,
 * and logged in with an icon. It routes taps on the page's items to screens, and sends logged-out
 * users to login for items that need an account. It subscribes to UserManager login and user-info
 * events in onViewReady and unsubscribes in onDestroy; both events and initData end in
 * onLoginChanged. Each look chooses a status bar mode, which is kept in pageIndex and applied
 * again whenever the fragment becomes visible.
 */
package com.talroto.player.button3;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.AppContextHolder;
import com.android.utilslibrary.StatusBarUtils;
import com.talroto.player.login.UserManager;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.button3.collection.MineCollectionFragment;
import com.talroto.player.button3.create.MineCreateFragment;
import com.talroto.player.button3.mycomment.MyComment;
import com.talroto.player.button3.settings.SettingsFragment;
import com.talroto.player.login.edituserinfo.EditUserInfoFragment;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

public class MineFragment extends BaseMvpLecFragment<MineView, MinePresenter> implements UserManager.UserInfoListener, UserManager.UserChangeListener {

    /**
     * MineFragment_ViewBinding fills and clears these fields, so they are null before binding and
     * after unbind.
     */
    @BindView(R.id.iv_mine_head_big)
    ImageView mHeadBigImg;
    @BindView(R.id.headZoom)
    ScrollView mHeadZoom;
    @BindView(R.id.head_small_circle)
    RoundImageView mHeadSmallImg;
    @BindView(R.id.head_big_circle)
    RoundImageView mHeadBigCircle;
    @BindView(R.id.item_lm)
    ConstraintLayout itemLm;
    @BindView(R.id.item_wz)
    ConstraintLayout itemWz;
    @BindView(R.id.item_sp)
    ConstraintLayout itemSp;
    @BindView(R.id.item_sz)
    ConstraintLayout itemSz;
    @BindView(R.id.tv_mine_name)
    TextView mNameText;
    @BindView(R.id.tv_mine_id)
    TextView mIDText;
    @BindView(R.id.iv_upda_nickname)
    ImageView mUpdaNickName;
    @BindView(R.id.vv_mine_shade)
    View mHeadShade;
    @BindView(R.id.tv_mine_login)
    TextView mLoginButton;
    /**
     * Last status bar mode requested; it stays 0 until a user state has been drawn.
     */
    private int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initDataResult(Object object) {

    }

    @OnClick({R.id.item_lm, R.id.item_wz, R.id.item_sp, R.id.item_sz, R.id.iv_upda_nickname, R.id.vv_mine_shade, R.id.tv_mine_login})
    public void onViewClicked(View view) {
        // The three list items and the nickname/shade pair open their screen only for a logged-in
        // user and open login otherwise, while the settings item and the login button ignore login
        // state.
        switch (view.getId()) {
            case R.id.item_lm:
                if (UserManager.getInstance().isLoggedIn()) {
                    AppUtils.startReplacActivity(MineCreateFragment.class.getName());
                } else {
                    AppUtils.startReplacActivity(LoginFragment.class.getName());
                }
                // The event is recorded whether the user went to the item's screen or to login.
                AppUtils.trackEvent(getActivity(), "talktrends", null);
                break;
            case R.id.item_wz:
                if (UserManager.getInstance().isLoggedIn()) {
                    AppUtils.startReplacActivity(MineCollectionFragment.class.getName());
                } else {
                    AppUtils.startReplacActivity(LoginFragment.class.getName());
                }
                AppUtils.trackEvent(getActivity(), "followart", null);
                break;
            case R.id.item_sp:
                if (UserManager.getInstance().isLoggedIn()) {
                    AppUtils.startReplacActivity(MyComment.class.getName());
                } else {
                    AppUtils.startReplacActivity(LoginFragment.class.getName());
                }
                AppUtils.trackEvent(getActivity(), "followvideo", null);
                break;
            case R.id.item_sz:
                AppUtils.startReplacActivity(SettingsFragment.class.getName());
                break;
            case R.id.iv_upda_nickname:
            case R.id.vv_mine_shade:
                if (UserManager.getInstance().isLoggedIn()) {
                    AppUtils.startReplacActivity(EditUserInfoFragment.class.getName());
                } else {
                    AppUtils.startReplacActivity(LoginFragment.class.getName());
                }
                // Tracks against the top activity instead of getActivity, unlike the item cases.
                AppUtils.trackEvent(ActivityUtils.getTopActivity(), "revise", null);
                break;
            case R.id.tv_mine_login:
                AppUtils.startReplacActivity(LoginFragment.class.getName());
                break;
        }

    }

    @Override
    public boolean openLec() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Applies the remembered mode again each time the page is shown, so the status bar matches
        // this page's current look.
        if (isVisibleToUser) {
            applyStatusBarMode(pageIndex);
        }
    }


    /**
     * Always records mode in pageIndex, but passes it to AnimatedToastUtils and the status bar
     * only on API 23 and later; older devices only remember it.
     */
    private void applyStatusBarMode(int mode) {
        pageIndex = mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //锁定状态栏模式
            AnimatedToastUtils.lockMode = mode;
            StatusBarUtils.setStatusBarMode(mode);
        }
    }

    @Override
    public void onUserInfoChanged(UserManager.UserBuilder user) {
        // Profile edits take the same path as a login change.
        onLoginChanged(user);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Registering here and removing in onDestroy stops UserManager from calling back into a
        // destroyed fragment.
        UserManager.getInstance().addUserInfoListener(this);
        UserManager.getInstance().addLoginListener(this);
    }

    @Override
    public void initData() {
        // Draws the starting state from the current user; a null user gives the logged-out look.
        onLoginChanged(UserManager.getInstance().getCurrentUser());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeUserInfoListener(this);
        UserManager.getInstance().removeLoginListener(this);
    }


    @Override
    public void onLoginChanged(UserManager.UserBuilder user) {
        // A null user means logged out; any other value is drawn as user info.
        if (user != null) {
            showUserInfo(user);

        } else {
            showLoggedOutState();
        }
    }

    /**
     * Hides the name, ID and nickname edit icon, shows the login button, restores the default
     * images and applies status bar mode 1.
     */
    private void showLoggedOutState() {
        mNameText.setVisibility(View.GONE);
        mIDText.setVisibility(View.GONE);
        mHeadSmallImg.setImageResource(R.drawable.wanme_default_portrait);
        mHeadBigImg.setImageResource(R.drawable.mine_no_login_bg);
        mLoginButton.setVisibility(View.VISIBLE);
        mHeadBigCircle.setImageResource(R.drawable.head_bg_f6);
        applyStatusBarMode(1);
        mUpdaNickName.setVisibility(View.GONE);
        mHeadShade.setBackgroundResource(R.drawable.me_page_no_login_icon);
        mHeadShade.setBackgroundColor(0);
    }

    /**
     * The user name shows when it is not empty, and otherwise the phone number takes its place.
     * The ID line follows the same choice: an empty name with phone 555 gives "555" and "ID:555",
     * and the name "ann" with id 42 gives "ID:42".
     */
    private void showUserInfo(UserManager.UserBuilder user) {
        mUpdaNickName.setVisibility(View.VISIBLE);
        mNameText.setVisibility(View.VISIBLE);
        mIDText.setVisibility(View.VISIBLE);
        mNameText.setText(TextUtils.isEmpty(user.getUserName()) ? user.getPhoneNum() : user.getUserName());
        mIDText.setText(TextUtils.isEmpty(user.getUserName()) ? "ID:" + user.getPhoneNum() : "ID:" + user.getUserId());
        mLoginButton.setVisibility(View.GONE);
        LogUtils.log("Minne", "user.getUserIcon() = " + user.getUserIcon());
        // With an icon URL, the icon is loaded into both header images and the page uses mode 2
        // with white text over a colored shade; without one, it uses mode 1 with grey text and
        // default images.
        if (!TextUtils.isEmpty(user.getUserIcon())) {
            ImageLoader.loadImageNoAnimateDefault(AppContextHolder.getContext(), user.getUserIcon(), mHeadSmallImg);
            ImageLoader.loadImageNoAnimateDefault(AppContextHolder.getContext(), user.getUserIcon(), mHeadBigImg);
            applyStatusBarMode(2);
            mNameText.setTextColor(AppUtils.getColor(R.color.c_white));
            mIDText.setTextColor(AppUtils.getColor(R.color.c_white));
            mUpdaNickName.setImageResource(R.drawable.upda_nickname);
            mHeadShade.setBackgroundResource(0);
            mHeadShade.setBackgroundColor(AppUtils.getColor(R.color.c_85000000c));
            mHeadBigCircle.setImageResource(R.drawable.head_bg_no);
        } else {
            applyStatusBarMode(1);
            mHeadSmallImg.setImageResource(R.drawable.wanme_default_portrait);
            mNameText.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
            mIDText.setTextColor(AppUtils.getColor(R.color.c_7e7e7e));
            mUpdaNickName.setImageResource(R.drawable.wanme_nick_name_default);
            mHeadShade.setBackgroundResource(R.drawable.me_page_no_login_icon);
            mHeadShade.setBackgroundColor(0);
            mHeadBigCircle.setImageResource(R.drawable.head_bg_f6);
        }
    }
}
