/*
 * Copies the terms checkbox state into the fragment's clauseChecked field on every change; the
 * bind button checks that field before calling the presenter.
 */
package com.talroto.player.login.boundphone;

import android.widget.CompoundButton;

class ClauseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BoundPhoneFragment fragment;

    ClauseCheckListener(BoundPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            fragment.clauseChecked = false;
        } else {
            fragment.clauseChecked = true;

        }
    }
}
