/*
 * Restores the phone-number field's focused styling on every text change, so typing after a
 * validation error switches the row from error colours back to the focused look.
 */
package com.talroto.player.login.boundphone;

import android.text.Editable;
import android.text.TextWatcher;

class AccountNumberTextWatcher implements TextWatcher {
    final BoundPhoneFragment fragment;

    AccountNumberTextWatcher(BoundPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.showAccountNumberFocused();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
