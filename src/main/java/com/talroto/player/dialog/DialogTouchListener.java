/*
 * Closes the dialog when its full-screen backdrop is clicked, but only while cancelable is true;
 * dismissing also clears the shared instance.
 */
package com.talroto.player.dialog;

import android.view.View;

class DialogTouchListener implements View.OnClickListener {
    final CustomDialog dialog;

    DialogTouchListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.cancelable) {
            this.dialog.dismiss();
        }
    }
}
