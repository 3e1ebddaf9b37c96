/*
 * Click listener for the MVP permission dialog button; any click on it exits the whole app through
 * AppUtils.exitApp.
 */
package com.talroto.player.base;

import android.content.DialogInterface;

import com.talroto.player.util.AppUtils;

class BaseMvpLecActivityDialogListener implements DialogInterface.OnClickListener{

    final BaseMvpLecActivity activity;

    BaseMvpLecActivityDialogListener(BaseMvpLecActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.exitApp();
    }
}
