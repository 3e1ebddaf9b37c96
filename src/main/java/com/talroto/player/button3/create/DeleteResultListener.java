/*
 * Handles the result of a hide request for one post. On success, the string passed to onSuccess is
 * matched against post ids in the presenter's chatList to decide which row to remove, and
 * removeItem then dismisses the dialog.
 */
package com.talroto.player.button3.create;

import android.text.TextUtils;

import com.talroto.player.model.ChatListBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.util.LogUtils;

class DeleteResultListener implements RequestCallback {
    final DeleteConfirmListener confirmListener;

    DeleteResultListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Object obj) {
        LogUtils.log("MineCreatePresenter", "ChatListFragment 删除成功");
        String str = (String) obj;
        // The captured position is trusted only if it is still in range and holds a post with the
        // returned id. Otherwise the list has changed, and a linear search looks for the id
        // instead.
        if (this.confirmListener.position >= this.confirmListener.presenter.chatList.size()
                || this.confirmListener.presenter.chatList.get(this.confirmListener.position) == null
                || !TextUtils.equals(((ChatListBean.ChatListPost) this.confirmListener.presenter.chatList.get(this.confirmListener.position)).id, str)) {
            int i = 0;
            while (true) {
                if (i >= this.confirmListener.presenter.chatList.size()) {
                    // -1 marks no match; in that case nothing is removed and the dialog stays
                    // open.
                    i = -1;
                    break;
                } else if (this.confirmListener.presenter.chatList.get(i) != null
                        && TextUtils.equals(((ChatListBean.ChatListPost) this.confirmListener.presenter.chatList.get(i)).id, str)) {
                    break;
                } else {
                    i++;
                }
            }
            if (i != -1) {
                this.confirmListener.presenter.removeItem(i, this.confirmListener.dialog);
                return;
            }
            return;
        }
        this.confirmListener.presenter.removeItem(this.confirmListener.position, this.confirmListener.dialog);
    }

    @Override
    public void onError(String str) {
        // On failure only a log line is written, and the dialog stays open.
        LogUtils.log("MineCreatePresenter", "ChatListFragment 删除失败");
    }
}
