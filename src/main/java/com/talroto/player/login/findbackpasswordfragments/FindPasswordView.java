/*
 * Contract the find-password presenter uses to read the phone, code and password fields, reach the
 * send-code button and host activity, and mark field errors or the code-sent state.
 */
package com.talroto.player.login.findbackpasswordfragments;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.zendalia.mvp.view.base.LecView;

public interface FindPasswordView extends LecView {
    Activity getHostActivity();

    EditText getPhoneInput();

    void showPhoneError();

    void showCodeError();

    void showCodeSent();

    EditText getCodeInput();

    EditText getPasswordInput();

    TextView getSendCodeButton();

    void showPasswordError();
}
