/*
 * Hands a tap on the finish icon to the presenter's closeActivity instead of finishing the
 * activity directly.
 */
package com.talroto.player.common.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final DetailWebActivity activity;

    FinishClickListener(DetailWebActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.getMvpPresenter().closeActivity();
    }
}
