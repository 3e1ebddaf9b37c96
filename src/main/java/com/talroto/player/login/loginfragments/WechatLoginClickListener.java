package com.talroto.player.login.loginfragments;

import android.view.View;

import common.widget.click.listener.SafeClickListener;

/**
 * Starts WeChat login. The value 1 equals LoginPresenter.TYPE_WECHAT.
 */
class WechatLoginClickListener extends SafeClickListener {
    final LoginFragment fragment;

    WechatLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSafeClick(View v) {
        fragment.getMvpPresenter().login(1);
    }
}
