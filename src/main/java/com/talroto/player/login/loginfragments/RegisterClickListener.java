package com.talroto.player.login.loginfragments;

import android.view.View;

import common.widget.click.listener.SafeClickListener;

/**
 * Opens the registration page through the presenter.
 */
class RegisterClickListener extends SafeClickListener {
    final LoginFragment fragment;

    RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSafeClick(View v) {
        fragment.getMvpPresenter().openRegister();
    }
}
