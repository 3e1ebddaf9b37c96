package com.talroto.player.login.loginfragments;

import android.view.View;

import common.widget.click.listener.SafeClickListener;

/**
 * Starts account login, which is the only type whose input is validated first.
 */
class LoginClickListener extends SafeClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSafeClick(View v) {
        fragment.getMvpPresenter().login(LoginPresenter.TYPE_ACCOUNT);
    }
}
