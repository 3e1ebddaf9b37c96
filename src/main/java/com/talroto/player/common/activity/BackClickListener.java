/*
 * Routes a tap on the detail page's back icon to the presenter's goBack handling.
 */
package com.talroto.player.common.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final DetailWebActivity activity;

    BackClickListener(DetailWebActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.getMvpPresenter().goBack();
    }
}
