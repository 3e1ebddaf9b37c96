/*
 * Restyles the password row as selected on every edit of the password input by calling the
 * fragment's showPasswordSelected. The before and after hooks are empty; getPageManager attaches
 * it.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final FindPasswordFragment fragment;

    PasswordTextWatcher(FindPasswordFragment fragment) {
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
