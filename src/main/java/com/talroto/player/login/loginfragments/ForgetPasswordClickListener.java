/*
 * Routes a debounced click on the forgot-password link to the login presenter, which opens the
 * find-password screen.
 */
package com.talroto.player.login.loginfragments;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class ForgetPasswordClickListener extends DebouncedClickListener {
    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleClick(View v) {
        fragment.getMvpPresenter().openFindPassword();
    }
}
