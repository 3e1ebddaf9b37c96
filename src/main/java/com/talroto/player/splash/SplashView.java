/*
 * Splash view contract for the presenter; adds nothing to LecView.
 */
package com.talroto.player.splash;

import com.zendalia.mvp.view.base.LecView;

public interface SplashView extends LecView {
}
