/*
 * Lists what the presenter needs from the screen: the input fields and send button to read or
 * restyle, the error-styling calls, and a way to set the activity result.
 */
package com.talroto.player.login.boundphone;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zendalia.mvp.view.base.LecView;

public interface BoundPhoneView extends LecView {

    EditText getAccountNumberEditText();

    void showAccountNumberError();

    void showVerificationError();

    void showVerificationButtonDisabled();

    EditText getVerificationEditText();

    TextView getVerificationButton();

    void setResult(int resultCode, Intent data);
}
