/*
 * Handles debounced clicks on the grade entry and the change-game button. The grade entry opens
 * the grade popup and, when the page data holds game info, tracks a "score" event titled with the
 * game name. The change-game button asks the banner to open game selection.
 */
package com.talroto.player.button1.game;

import android.view.View;

import com.android.utilslibrary.ActivityUtils;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import java.util.HashMap;

/**
 * Click listener to handle the grade.
 */
class GradeClickListener extends DebouncedClickListener {

    final BannerLogic banner;

    GradeClickListener(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_grade:
                banner.showGradePopup();
                if (banner.dataBean != null && banner.dataBean.gameinfo != null) {
                    // A capacity of 1 fits the single title entry.
                    final HashMap<String, String> params = new HashMap<>(1);
                    params.put("title", banner.dataBean.gameinfo.game_name);
                    AppUtils.trackEvent(ActivityUtils.getTopActivity(), "score", params);
                }
                break;
            case R.id.tv_change_game:
                banner.openSelectGame();
                break;
            default:
                break;
        }
    }
}
