/*
 * Routes a debounced click on the register button to the presenter, which opens the registration
 * screen by its fragment class name.
 */
package com.talroto.player.login.loginfragments;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class RegisterClickListener extends DebouncedClickListener {
    final LoginFragment fragment;

    RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleClick(View v) {
        fragment.getMvpPresenter().openRegister();
    }
}
