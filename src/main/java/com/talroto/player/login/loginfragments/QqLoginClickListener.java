/*
 * Routes a debounced click on the QQ button to the presenter's login with the literal 2, which
 * equals LoginPresenter.TYPE_QQ.
 */
package com.talroto.player.login.loginfragments;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class QqLoginClickListener extends DebouncedClickListener {
    final LoginFragment fragment;

    QqLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleClick(View v) {
        fragment.getMvpPresenter().login(2);
    }
}
