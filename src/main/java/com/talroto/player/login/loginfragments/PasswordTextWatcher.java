/*
 * Gives the password field its focused look on every text change, replacing any error look set by
 * showPasswordError. The before-change and after-change callbacks do nothing.
 */
package com.talroto.player.login.loginfragments;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.showPasswordFocused();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
