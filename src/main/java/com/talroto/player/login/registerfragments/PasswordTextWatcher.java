/*
 * Restyles the password field as selected on every text change by calling the fragment's
 * highlightPassword; the other two hooks are empty.
 */
package com.talroto.player.login.registerfragments;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final RegisterFragment fragment;
    PasswordTextWatcher(RegisterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Replaces any red error styling as soon as the user edits, while the password error flag
        // stays set until the field regains focus.
        fragment.highlightPassword();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
