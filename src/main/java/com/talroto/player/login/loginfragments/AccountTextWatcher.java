/*
 * Gives the account field its focused look on every text change, which replaces any error styling
 * set by LoginFragment.showAccountError. beforeTextChanged only logs, and afterTextChanged does
 * nothing.
 */
package com.talroto.player.login.loginfragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.talroto.player.util.LogUtils;

class AccountTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LogUtils.log("LoginFragment", (Object) "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.showAccountFocused();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
