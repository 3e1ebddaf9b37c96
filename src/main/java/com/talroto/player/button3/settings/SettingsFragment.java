package com.talroto.player.button3.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.StringUtil;
import com.talroto.player.base.BaseFragment;
import com.talroto.player.login.UserManager;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.CacheManager;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.weight.SwitchButton;
import com.wanme.R;

/**
 * Settings screen. ButterKnife binds its views, and onViewReady fills them from preferences and
 * the current cache size. Every row shares one SettingsClickHandler. The fragment registers as a
 * UserManager login listener so the login button's text follows the current user. The
 * image-loading switch is saved to preferences only in onDestroyView, where the listener is also
 * removed.
 */
public class SettingsFragment extends BaseFragment implements UserManager.UserChangeListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sb_wifi_load_icon_btn)
    SwitchButton switchButton;
    @BindView(R.id.ll_clear_cache)
    LinearLayout cleanCacheItem;
    @BindView(R.id.tv_cache_num)
    TextView cacheNum;
    @BindView(R.id.ll_check_updata)
    LinearLayout checkUpdataItem;
    @BindView(R.id.ll_about_our)
    LinearLayout aboutOurItem;
    @BindView(R.id.ll_idea_feedback)
    LinearLayout ideaFeedbackItem;
    @BindView(R.id.tv_quit_login)
    TextView quitLoginBtn;
    /**
     * One debounced handler shared by five views. It keeps a reference to this fragment to reach
     * its activity and cacheNum.
     */
    private DebouncedClickListener clickListener = new SettingsClickHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.settings_fragment;
    }

    /**
     * A user counts as logged in only when one exists and its token is non-empty; that case shows
     * the logout text and style. Otherwise the login text and style are shown. The null checks
     * cover the button field being cleared by unbind.
     */
    private void updateLoginButton() {
        if (UserManager.getInstance().getCurrentUser() != null) {
            if (StringUtil.isEmpty(UserManager.getInstance().getCurrentUser().getUserToken())) {
                if (quitLoginBtn != null) {
                    quitLoginBtn.setText("登录");
                    quitLoginBtn.setBackgroundResource(R.drawable.setting_login_btn_style);
                }
            } else {
                if (quitLoginBtn != null) {
                    quitLoginBtn.setText("退出登录");
                    quitLoginBtn.setBackgroundResource(R.drawable.setting_register_btn_style);
                }
            }
        } else {
            if (quitLoginBtn != null) {
                quitLoginBtn.setText("登录");
                quitLoginBtn.setBackgroundResource(R.drawable.setting_login_btn_style);
            }
        }
    }

    @Override
    public void onLoginChanged(UserManager.UserBuilder userBuilder) {
        updateLoginButton();
    }

    @Override
    public void onViewReady(View contentView, Bundle savedInstanceState) {
        setupTitleBar(contentView);
        UserManager.getInstance().addLoginListener(this);
        // Defaults to true when the preference has never been written.
        if (PreferenceHelper.getBoolean(PrefKeys.isLoadNetImage, true)) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        cacheNum.setText(CacheManager.getInstance().getCacheSize(getContext()));
        cleanCacheItem.setOnClickListener(clickListener);
        checkUpdataItem.setOnClickListener(clickListener);
        aboutOurItem.setOnClickListener(clickListener);
        ideaFeedbackItem.setOnClickListener(clickListener);
        // Run once here for the initial state; later updates come through onLoginChanged.
        updateLoginButton();
        quitLoginBtn.setOnClickListener(clickListener);
        // Attached after the initial setChecked calls, so any change they raise reaches no
        // listener.
        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching the option off is tracked, under the "wifi" event.
        if (!isChecked) {
            AppUtils.trackEvent(ActivityUtils.getTopActivity(), "wifi", null);
        }
    }


    @Override
    public void onDestroyView() {
        // The only place the switch state is persisted; the null check skips saving if the views
        // are already unbound.
        if (switchButton != null) {
            PreferenceHelper.putBoolean(PrefKeys.isLoadNetImage, switchButton.isChecked());
        }
        // Removed here so UserManager no longer calls back into this fragment once its view is
        // gone.
        UserManager.getInstance().removeLoginListener(this);
        super.onDestroyView();
    }

    private void setupTitleBar(View contentView) {
        // The back click finishes the host activity through BackClickListener.
        TitleBar titleBar = new TitleBar(contentView);
        titleBar.setBackIcon(R.drawable.back)
                .setTitleText("设置")
                .hideCollectIcon()
                .hideIconsInvisible()
                .hideTitleBackground()
                .setBackClickListener(new BackClickListener(this));
    }
}
