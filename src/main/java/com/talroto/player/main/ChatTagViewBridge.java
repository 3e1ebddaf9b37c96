/*
 * Forwards chat tag results from the loader to the presenter's current view, dropping them when no
 * view is attached.
 */
package com.talroto.player.main;

import com.talroto.player.model.ChatTagsBean;

import java.util.ArrayList;

class ChatTagViewBridge implements ChatTagCallback {

    final MainPresenter presenter;

    ChatTagViewBridge(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(ArrayList<ChatTagsBean.Data> chatTags) {
        // The response may arrive after the view has been detached; then getView() is null and the
        // result is dropped.
        if (presenter.getView() != null) {
            presenter.getView().requestChatTagSuccess(chatTags);
        }
    }

    @Override
    public void onRequestFailed(String error) {
        if (presenter.getView() != null) {
            presenter.getView().requestChatTagFailed(error);
        }
    }
}
