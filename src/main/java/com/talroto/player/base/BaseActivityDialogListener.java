/*
 * Click handler for the storage-permission dialog button: any click exits the whole app through
 * AppUtils.exitApp.
 */
package com.talroto.player.base;

import android.content.DialogInterface;

import com.talroto.player.util.AppUtils;

class BaseActivityDialogListener implements DialogInterface.OnClickListener{

    final BaseActivity activity;

    BaseActivityDialogListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.exitApp();
    }
}
