/*
 * Routes a debounced click on the WeChat button to the presenter's login with the literal 1, which
 * equals LoginPresenter.TYPE_WECHAT.
 */
package com.talroto.player.login.loginfragments;

import android.view.View;

import com.talroto.player.social.DebouncedClickListener;

class WechatLoginClickListener extends DebouncedClickListener {
    final LoginFragment fragment;

    WechatLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleClick(View v) {
        fragment.getMvpPresenter().login(1);
    }
}
