/*
 * A per-row click handler that holds the fragment and a row index fixed at creation. A click asks
 * the fragment's presenter for the delete dialog of that index; this class deletes nothing itself.
 */
package com.talroto.player.button3.create;

import android.view.View;

/**
 * Delete button of a row in my posts: asks the presenter for the delete dialog of the post at
 * position.
 */
class DeletePostClickListener implements View.OnClickListener {
    final MineCreateFragment fragment;
    final int position;

    DeletePostClickListener(MineCreateFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.getMvpPresenter().showDeleteDialog(position);
    }
}
