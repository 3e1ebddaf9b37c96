/*
 * Requests the game list from ApiUrls.gameListPath and parses the response as SelectGameBean.
 * GameListCallback checks the error code and then forwards the result to the given
 * RequestCallback.
 */
package com.talroto.player.button1.game.selectgame;

import com.talroto.player.model.SelectGameBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

public class SelectGameModel {

    public void loadGames(RequestCallback callBack) {
        new RetrofitRequest<SelectGameBean>("http://api.example/")
                .url(ApiUrls.gameListPath)
                .responseType(SelectGameBean.class)
                .execute(new GameListCallback(this, callBack));
    }
}
