/*
 * Shows or hides the back and close icons together, reaching them through the presenter's view. A
 * visibility of 1 shows both, 0 hides both, and any other value does nothing.
 */
package com.talroto.player.common.activity;

import android.view.View;
import android.widget.ImageView;

import com.talroto.player.util.LogUtils;

class BackVisibilityRunnable implements Runnable {

    final DetailWebPresenter presenter;
    final int visibility;

    BackVisibilityRunnable(DetailWebPresenter p, int v) {
        this.presenter = p;
        this.visibility = v;
    }

    @Override
    public void run() {
        ImageView imageView = presenter.getView().getBackImage();
        if (visibility == 1) {
            // isShown reports whether the back icon is really on screen, so a repeated post skips
            // the update and the log. The close icon always follows the back icon's state.
            if (!imageView.isShown()) {
                presenter.getView().getBackImage().setVisibility(View.VISIBLE);
                presenter.getView().getForkImage().setVisibility(View.VISIBLE);
                LogUtils.log("DetailWebPresenter", (Object) ("setBackVisiable VISIBLE :" + visibility));
            }

        } else if (visibility == 0) {
            if (imageView.isShown()) {
                LogUtils.log("DetailWebPresenter", (Object) ("setBackVisiable GONE :" + visibility));
                presenter.getView().getBackImage().setVisibility(View.GONE);
                presenter.getView().getForkImage().setVisibility(View.GONE);
            }
        }

    }
}
