/*
 * Contract between RegisterPresenter and RegisterFragment: the presenter reads inputs and the code
 * button through these getters and marks fields invalid through the show...Error methods.
 */
package com.talroto.player.login.registerfragments;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.zendalia.mvp.view.base.LecView;

public interface RegisterView extends LecView {

    /**
     * 获取所在的 Activity
     */
    Activity getHostActivity();

    EditText getAccountInput();

    void showAccountError();

    void showVerificationError();

    void setVerificationButtonDisabled();

    EditText getVerificationInput();

    EditText getPasswordInput();

    TextView getVerificationButton();

    void showPasswordError();
}
