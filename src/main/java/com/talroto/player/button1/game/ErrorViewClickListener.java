/*
 * Routes debounced clicks on the grade popup's error view: the close button dismisses the popup if
 * it is showing, the network button opens the system settings screen, and the reload button asks
 * the banner to fetch grade data again. Any other view id is ignored.
 */
package com.talroto.player.button1.game;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talroto.player.social.DebouncedClickListener;
import com.wanme.R;

/**
 * 错误界面点击
 */
class ErrorViewClickListener extends DebouncedClickListener {

    final BannerLogic banner;

    ErrorViewClickListener(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // 关闭
                if (banner.popupWindow != null && banner.popupWindow.isShowing()) {
                    banner.popupWindow.dismiss();
                }
                break;
            case R.id.tv_set_internet:
                // 打开系统设置
                Intent intent = new Intent(Settings.ACTION_SETTINGS);

                // The view's context need not be an activity, and starting an activity from a
                // non-activity context needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                banner.rootView.getContext().startActivity(intent);
                break;
            case R.id.tv_again_load:
                // 重新加载
                banner.loadGradeData();
                break;
            default:
                break;
        }
    }
}
