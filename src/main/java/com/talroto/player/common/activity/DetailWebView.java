/*
 * Contract the detail web screen fulfils for DetailWebPresenter: its activity, back and close
 * images, transition, scheme flag and URL.
 */
package com.talroto.player.common.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.zendalia.mvp.view.base.LecView;

public interface DetailWebView extends LecView {

    ImageView getForkImage();

    ImageView getBackImage();

    void changeBackImg(int visiable);

    Activity getActivity();

    void overridePendingTransition();

    boolean isSchemeurl();

    void setUrl(String url);
}
