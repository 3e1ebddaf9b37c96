/*
 * Runs each time the dialog appears: makes parentPanel visible, defaults the effect to Slidetop
 * when none was set, and plays it unless animateOnShow is false.
 */
package com.talroto.player.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.talroto.player.dialog.effect.Effectstype;

class DialogShowListener implements DialogInterface.OnShowListener {
    final CustomDialog dialog;

    DialogShowListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.dialog.parentPanel.setVisibility(View.VISIBLE);
        if (this.dialog.effectType == null) {
            // The default is written back into the dialog, so it persists for later shows of the
            // same instance.
            this.dialog.effectType = Effectstype.Slidetop;
        }
        if (this.dialog.animateOnShow) {
            this.dialog.applyEffect(this.dialog.effectType);
        }
    }
}
