/*
 * Runnable that re-enables the fragment's save button; dismissLoading posts it.
 */
package com.talroto.player.login.edituserinfo;

class EnableSaveTask implements Runnable {
    final EditUserInfoFragment fragment;

    EnableSaveTask(EditUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mSave.setEnabled(true);
    }
}
