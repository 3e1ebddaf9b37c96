/*
 * Forwards chat list loads and discussion hide requests from the view to a ChatRepository, and
 * turns load outcomes into GameView calls.
 */
package com.talroto.player.button2.chat;

import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.button1.game.GameView;
import com.talroto.player.model.ChatBean;
import com.talroto.player.network.retrofit.RequestCallback;

public class ChatPresenter extends MvpPresenter<GameView> {
    private ChatRepository repository;
    public ChatPresenter() {
        initRepository();
    }

    private void initRepository() {
        if (repository == null) {
            repository = new ChatRepository();
        }
    }

    /**
     * Each outcome reaches the view only while getView is non-null. An empty load-more page is
     * shown as a load-more error, and a failed refresh as an error message.
     */
    public void loadChatList(String url, final boolean isFresh, String tag) {
        repository.loadChatPosts(url, isFresh, tag,new ChatLoadCallback() {
            @Override
            public void onEmpty() {
                if (getView() != null) {
                    getView().showLoadMoreError();
                }
            }

            @Override
            public void onSuccess(ChatBean data) {
                if (getView() != null) {
                    getView().initDataResult(data);
                }
            }

            @Override
            public void onFailure() {
                if (getView() != null) {
                    getView().showError("请求失败");
                }
            }
        });
    }
    /**
     * Sends the request that sets the discussion's isHidden attribute; on success the callback
     * receives the discussion id.
     */
    public void hideDiscussion(String url, RequestCallback callback) {
        repository.loadChatPage(url, callback);
    }

}
