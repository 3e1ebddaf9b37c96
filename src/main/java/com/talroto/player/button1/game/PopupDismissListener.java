/*
 * Restores full window opacity through the banner whenever the popup it listens to is dismissed.
 */
package com.talroto.player.button1.game;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final BannerLogic banner;

    PopupDismissListener(BannerLogic banner) {
        this.banner = banner;
    }

    @Override
    public void onDismiss() {
        banner.setWindowAlpha(1.0f);
    }
}
