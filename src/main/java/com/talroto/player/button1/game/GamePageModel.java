/*
 * Fetches one page of a game's topic feed. loadPage checks its inputs and formats the path from
 * ApiUrls.gameIndexPath with the game id and page. It then runs a RetrofitRequest that expects a
 * GamePageBean, handing both this model and the caller's callback to GamePageCallback.
 * assignItemTypes rewrites a parsed response in place, tagging feed items with adapter item types.
 */
package com.talroto.player.button1.game;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

import java.util.Iterator;

public class GamePageModel implements GamePageLoader {

    public String TAG = "GamePageModel";

    @Override
    public void loadPage(String gameId, String page, GamePageLoadCallback callback) {
        // Any missing argument ends the call without a request. The error text reaches the caller
        // only when a callback exists, since a null callback has nowhere to report.
        if (StringUtil.isEmpty(gameId) || StringUtil.isEmpty(page) || callback == null) {
            if (callback != null) {
                callback.onError("传值异常");
            }
            return;
        }

        // gameId and the page string fill the format's placeholders in that order.
        String url = String.format(ApiUrls.gameIndexPath, gameId, page);

        new RetrofitRequest<>("http://api.example/")
                .url(url)
                .responseType(GamePageBean.class)
                .execute(new GamePageCallback(this, callback));

    }

    // Maps the server's show_type ("1".."4") to the adapter item types 100..400
    final void assignItemTypes(GamePageBean response) {
        // Missing data, missing feeds or an empty list leave the response as it is.
        if (response.data == null || response.data.feeds == null) {
            return;
        }
        if (response.data.feeds.list == null || response.data.feeds.list.size() <= 0) {
            return;
        }

        // A show_type other than "1" to "4" leaves that item's itemType unchanged; an item without
        // show_type has no layout in GameAdapter and is dropped.
        Iterator<GamePageBean.DataBean.FeedsBean.ListBean> items = response.data.feeds.list.iterator();
        // Iterator.remove drops items during the walk without the ConcurrentModificationException
        // that list.remove inside a for-each loop raises on standard lists. For example, show_type
        // values "2", null, "4" end as itemTypes 200 and 400, and the list shrinks to two items.
        while (items.hasNext()) {
            GamePageBean.DataBean.FeedsBean.ListBean listBean = items.next();
            if (listBean.show_type == null) {
                items.remove();
                continue;
            }
            switch (listBean.show_type) {
                case "1": {
                    listBean.itemType = 100;
                    break;
                }
                case "2": {
                    listBean.itemType = 200;
                    break;
                }
                case "3": {
                    listBean.itemType = 300;
                    break;
                }
                case "4": {
                    listBean.itemType = 400;
                    break;
                }
            }
        }
    }

}
