package com.talroto.player.login.loginfragments;

import android.view.View;

import common.widget.click.listener.SafeClickListener;

/**
 * Opens the password recovery page through the presenter.
 */
class ForgetPasswordClickListener extends SafeClickListener {
    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSafeClick(View v) {
        fragment.getMvpPresenter().openFindPassword();
    }
}
