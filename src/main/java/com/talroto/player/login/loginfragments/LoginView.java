/*
 * Contract LoginPresenter uses to reach the host activity, read the account and password fields,
 * and mark either field as invalid.
 */
package com.talroto.player.login.loginfragments;

import android.app.Activity;
import android.widget.EditText;

import com.zendalia.mvp.view.base.LecView;

public interface LoginView extends LecView {
    //宿主Activity
    Activity getHostActivity();

    //账号输入框
    EditText getAccountInput();

    //账号错误
    void showAccountError();

    //密码输入框
    EditText getPasswordInput();

    //密码错误
    void showPasswordError();
}
