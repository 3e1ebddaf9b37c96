/*
 * Click handler for the confirm button of the delete dialog, holding the list position captured
 * when the dialog was built.
 */
package com.talroto.player.button3.create;

import android.view.View;

import com.talroto.player.dialog.CustomDialog;
import com.talroto.player.model.ChatListBean;

class DeleteConfirmListener implements View.OnClickListener {
    final MineCreatePresenter presenter;
    final CustomDialog dialog;
    final int position;

    DeleteConfirmListener(MineCreatePresenter createPresenter, int i, CustomDialog customDialog) {
        this.presenter = createPresenter;
        this.position = i;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        // The post id is read from chatList at click time, and the dialog stays open until the
        // success path removes the item.
        this.presenter.deletePost(((ChatListBean.ChatListPost) this.presenter.chatList.get(this.position)).id, new DeleteResultListener(this));
    }
}
