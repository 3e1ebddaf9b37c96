/*
 * Restyles the account row as selected on every edit of the account input by calling the
 * fragment's showAccountSelected. The before and after hooks are empty; getPageManager attaches
 * it.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.text.Editable;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {
    final FindPasswordFragment fragment;

    AccountTextWatcher(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.showAccountSelected();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
