/*
 * Restyles the verification row as selected on every edit of the code input by calling the
 * fragment's showVerificationSelected. The before and after hooks are empty; getPageManager
 * attaches it.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.text.Editable;
import android.text.TextWatcher;

class VerificationTextWatcher implements TextWatcher {
    final FindPasswordFragment fragment;

    VerificationTextWatcher(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.showVerificationSelected();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
