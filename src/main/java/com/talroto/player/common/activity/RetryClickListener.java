/*
 * Sends a tap to the presenter's goBack, then logs the click under the presenter's log tag.
 */
package com.talroto.player.common.activity;

import android.view.View;

import com.talroto.player.util.LogUtils;

class RetryClickListener implements View.OnClickListener {

    final DetailWebPresenter presenter;

    RetryClickListener(DetailWebPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onClick(View view) {
        presenter.goBack();
        LogUtils.log("DetailWebPresenter", (Object) "onClick");
    }
}
