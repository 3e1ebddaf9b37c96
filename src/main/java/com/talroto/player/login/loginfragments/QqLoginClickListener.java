package com.talroto.player.login.loginfragments;

import android.view.View;

import common.widget.click.listener.SafeClickListener;

/**
 * Starts QQ login. The value 2 equals LoginPresenter.TYPE_QQ.
 */
class QqLoginClickListener extends SafeClickListener {
    final LoginFragment fragment;

    QqLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSafeClick(View v) {
        fragment.getMvpPresenter().login(2);
    }
}
