/*
 * Restyles the verification field as selected on every text change by calling the fragment's
 * highlightVerification; the other two hooks are empty.
 */
package com.talroto.player.login.registerfragments;

import android.text.Editable;
import android.text.TextWatcher;

class VerificationTextWatcher implements TextWatcher {
    final RegisterFragment fragment;
    VerificationTextWatcher(RegisterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing replaces the red error look right away, before the field loses focus.
        fragment.highlightVerification();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
