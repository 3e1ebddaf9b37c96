/*
 * Switches the verification-code row to its blue selected look on every text change through the
 * fragment's showPasswordSelected, overriding any error styling shown before.
 */
package com.talroto.player.login.boundphone;

import android.text.Editable;
import android.text.TextWatcher;

class VerificationTextWatcher implements TextWatcher {
    final BoundPhoneFragment fragment;

    VerificationTextWatcher(BoundPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.showPasswordSelected();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
