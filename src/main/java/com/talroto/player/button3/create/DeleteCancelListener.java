/*
 * Click handler for the cancel button of the delete dialog; it only dismisses the dialog, so the
 * list and the server are left untouched.
 */
package com.talroto.player.button3.create;

import android.view.View;

import com.talroto.player.dialog.CustomDialog;

class DeleteCancelListener implements View.OnClickListener {
    final MineCreatePresenter presenter;
    final CustomDialog dialog;

    DeleteCancelListener(MineCreatePresenter createPresenter, CustomDialog customDialog) {
        this.presenter = createPresenter;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
