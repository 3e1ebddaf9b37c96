/*
 * Closes the hosting activity when the close icon is tapped, and does nothing once the presenter
 * no longer has a view.
 */
package com.talroto.player.common.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final DetailWebPresenter presenter;

    CloseClickListener(DetailWebPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onClick(View view) {
        if (presenter.getView() != null) {
            presenter.getView().getActivity().finish();
        }
    }
}
