/*
 * Sends a click on the update dialog's cancel button to UpdateDialog.handleDialogAction with the
 * action code fixed at construction, where 1 exits the app.
 */
package com.talroto.player.support.update;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final int action;

    DialogButtonClickListener(UpdateDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.handleDialogAction(action);
    }
}
