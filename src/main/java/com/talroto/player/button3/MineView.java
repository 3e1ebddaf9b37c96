/*
 * Empty view contract paired with MinePresenter; it declares nothing beyond LecView.
 */
package com.talroto.player.button3;

import com.zendalia.mvp.view.base.LecView;

public interface MineView extends LecView {

}
