/*
 * Routes a debounced click on the login button to the presenter's account login, which checks the
 * phone and password fields first.
 */
package com.talroto.player.login.loginfragments;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleClick(View v) {
        fragment.getMvpPresenter().login(LoginPresenter.TYPE_ACCOUNT);
    }
}
