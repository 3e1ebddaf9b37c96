/*
 * Restyles the account field as selected on every text change by forwarding each edit to the
 * owning fragment's highlightAccount; the before and after hooks do nothing.
 */
package com.talroto.player.login.registerfragments;

import android.text.Editable;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {
    final RegisterFragment fragment;
    AccountTextWatcher(RegisterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each keystroke, so typing after a failed check swaps the red error look for the
        // selected look, though the fragment's error flag stays set until focus returns.
        fragment.highlightAccount();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
