/*
 * Copies the agreement checkbox state into the fragment's clauseAccepted flag, which the register
 * button reads before submitting.
 */
package com.talroto.player.login.registerfragments;

import android.widget.CompoundButton;

class ClauseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFragment fragment;
    ClauseCheckListener(RegisterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag defaults to true in the fragment, so registration is allowed until this fires
        // with false.
        if(!isChecked){
            fragment.clauseAccepted=false;
        }else{
            fragment.clauseAccepted=true;
        }
    }
}
