/*
 * Dismisses the given CustomDialog when clicked. UpdateDialog.showNoUpdate attaches it to its only
 * button, and the UpdateDialog field is held but never read.
 */
package com.talroto.player.support.update;

import android.view.View;

import com.talroto.player.dialog.CustomDialog;

class DismissClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final CustomDialog dialogToDismiss;

    DismissClickListener(UpdateDialog dialog, CustomDialog dialogToDismiss) {
        this.dialog = dialog;
        this.dialogToDismiss = dialogToDismiss;
    }

    @Override
    public void onClick(View v) {
        dialogToDismiss.dismiss();
    }
}
