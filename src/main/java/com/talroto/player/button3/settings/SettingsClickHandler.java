/*
 * Handles taps on the settings rows and the login button by switching on the view id, with
 * DebouncedClickListener calling handleClick. About opens a web page in DetailWebActivity, and
 * update checks run only while connected. The login button either logs out or opens the login
 * screen. Clear cache clears now and posts CacheClearTask to refresh the label. Feedback opens its
 * fragment, and any other id is ignored.
 */
package com.talroto.player.button3.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.NetworkUtils;
import com.talroto.player.button3.feedback.IdeaFeedbackFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.login.UserManager;
import com.talroto.player.login.loginfragments.LoginFragment;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.support.update.UpdateChecker;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.CacheManager;
import com.wanme.R;

class SettingsClickHandler extends DebouncedClickListener {
    final SettingsFragment fragment;

    SettingsClickHandler(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_our:
                Intent aboutOurIntent = new Intent(this.fragment.getActivity(), DetailWebActivity.class);
                // The page address and a false need_show_title flag are the only extras passed.
                aboutOurIntent.putExtra("url", "http://h5.forum.example/about/us");
                aboutOurIntent.putExtra("need_show_title", false);
                ActivityUtils.startActivity(aboutOurIntent);
                return;
            case R.id.ll_check_updata:
                if (NetworkUtils.isConnected()) {
                    UpdateChecker.getInstance().checkUpdateManually();
                    return;
                } else {
                    AnimatedToastUtils.postToast("无网络", AnimatedToastUtils.TYPE_ERROR);
                    return;
                }
            case R.id.tv_quit_login:
                // Three cases apply. With no user or a user with an empty token, the login screen
                // opens. With a user holding a token, the user is logged out and the settings
                // activity closes.
                if (UserManager.getInstance().getCurrentUser() != null) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getUserToken())) {
                        AppUtils.startReplacActivity(LoginFragment.class.getName());
                        return;
                    }
                    UserManager.getInstance().logout();
                    ActivityUtils.finishActivity(this.fragment.getActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
                    return;
                }
                AppUtils.startReplacActivity(LoginFragment.class.getName());
                return;
            case R.id.ll_clear_cache:
                CacheManager.clearAllCache();
                // The size label is refreshed one second later, on the main thread, by
                // CacheClearTask rather than right after clearAllCache.
                AppUtils.postToMainThreadDelayed(new CacheClearTask(this), 1000L);
                AppUtils.trackEvent(this.fragment.getActivity(), "cache", null);
                return;
            case R.id.ll_idea_feedback:
                AppUtils.startReplacActivity(IdeaFeedbackFragment.class.getName());
                return;
            default:
                return;
        }
    }
}
