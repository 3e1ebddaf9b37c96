/*
 * Registers a phone number through the register screen, reading the verification code from the
 * ReplacementServer that the caller passes in. The account tests and the avatar test share it.
 */
package com.talroto.player.login;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.click;
import static com.talroto.player.TestSupport.open;
import static com.talroto.player.TestSupport.type;

import android.app.Activity;

import com.talroto.player.login.registerfragments.RegisterFragment;
import com.wanme.R;

import replacement.server.ReplacementServer;

/** The account tests' shared step: registering through the register screen. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Registers through the register screen with the code the server sent. */
    public static void register(ReplacementServer server, String phone, String password) throws Exception {
        Activity screen = open(RegisterFragment.class);
        type(screen, R.id.et_account_number, phone);
        click(screen, R.id.tv_verification_code_btn);
        // The code exists only after the server has handled the send request. The test polls for
        // it under the "register" purpose before typing it.
        await(() -> server.issuedCode(phone, "register") != null);
        type(screen, R.id.et_register_verification, server.issuedCode(phone, "register"));
        type(screen, R.id.et_register_password, password);
        click(screen, R.id.tv_register_btn);
        // The register screen finishing marks registration as done. Callers log in straight after
        // this returns.
        await(screen::isFinishing);
    }
}
