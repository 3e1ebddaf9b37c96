/*
 * Acts on a tap on one game-page icon according to its redirect type, then always records a
 * "block" event titled with the icon's title. Types "2" and "3" both open the icon's redirect
 * value as a URL in the web detail screen; they differ only in whether the title bar is shown.
 * Type "1" opens the article list or the video list screen, chosen by the redirect value. Unknown
 * types and values open nothing but are still tracked.
 */
package com.talroto.player.button1.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.button1.game.videolist.VideoListFragment;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.model.VideoTagbean;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.novice.NoviceFragment;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.RequestConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Icon click listener logic class.
 */
class IconClickListener extends DebouncedClickListener {
    final BannerLogic banner;
    /**
     * Supplies the redirect type, target, title, keyword id and tags read on each click.
     */
    final GamePageBean.DataBean.GameinfoBean.IconsBean icon;

    IconClickListener(BannerLogic banner, GamePageBean.DataBean.GameinfoBean.IconsBean icon) {
        this.banner = banner;
        this.icon = icon;
    }

    @Override
    protected void handleClick(View v) {
        if ("2".equals(icon.redirect_type)) {
            // 跳转网页
            final Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
            intent.putExtra("url", icon.redirect_val);
            intent.putExtra("title", icon.title);
            intent.putExtra("need_show_title", false);
            ActivityUtils.startActivity(intent);
        } else if ("3".equals(icon.redirect_type)) {
            // 跳转网页
            final Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
            intent.putExtra("url", icon.redirect_val);
            intent.putExtra("title", icon.title);
            intent.putExtra("need_show_title", true);
            ActivityUtils.startActivity(intent);
        } else if ("1".equals(icon.redirect_type)) {
            // 跳转内容
            if ("article_list".equals(icon.redirect_val)) {
                // 跳转文章列表
                final Bundle bundle = new Bundle();
                // The article list is scoped by the game id held in RequestConstants and by the
                // icon's keyword id.
                bundle.putString("game_id", RequestConstants.gameId);
                bundle.putString("keyword_id", icon.keyword_id);
                AppUtils.startReplacActivityWithBundle(NoviceFragment.class.getName(), bundle);
            } else if ("video_list".equals(icon.redirect_val)) {
                // 跳转视频列表
                final ArrayList<VideoTagbean> videoTagbeans = icon.tags_list;
                // The video list opens only when the icon carries at least one tag. With null or
                // empty tags, the click does nothing except the tracking below.
                if (videoTagbeans != null && videoTagbeans.size() > 0) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("game_id", RequestConstants.gameId);
                    bundle.putParcelableArrayList("tags", icon.tags_list);
                    AppUtils.startReplacActivityWithBundle(VideoListFragment.class.getName(), bundle);
                }
            }
        }
        final HashMap<String, String> params = new HashMap<>(1);
        params.put("title", icon.title);
        AppUtils.trackEvent(ActivityUtils.getTopActivity(), "block", params);
    }
}
