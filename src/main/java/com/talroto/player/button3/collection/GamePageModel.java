/*
 * Requests one page of the collected-article feed and prepares it for display. loadArticles
 * formats the page number into the path and sends the request. On success GamePageCallback calls
 * classifyItems, which tags each item with an InformationAdapter row type and drops unknown ones.
 */
package com.talroto.player.button3.collection;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

import java.util.ArrayList;

/**
 * 数据处理类
 *
 */

public class GamePageModel implements ArticleDataSource {

    @Override
    public void loadArticles(String token, int page, ArticleDataCallback listener) {
        // An empty token or a page below 1 returns without calling listener, so the caller gets no
        // result at all.
        if (StringUtil.isEmpty(token) || page <= 0) {
            return;
        }
        /**地址**/
        String path = String.format(ApiUrls.mineCollectFeedPath, page);
        new RetrofitRequest<>("http://api.example/")
                .url(path)
                .responseType(GamePageBean.class)
                .execute(new GamePageCallback(this, listener));
    }

    /**
     * 数据分类
     */
    final void classifyItems(GamePageBean target) {
        ArrayList<GamePageBean.DataBean.FeedsBean.ListBean> list
                = target.list;
        if (list != null && list.size() > 0) {
            // Walking from the end means remove(i) only shifts items already visited. Example:
            // types "1","9","3" give i=2 THREE, i=1 removed, i=0 ONE, leaving two rows.
            for (int i = target.list.size() - 1; i >= 0; i--) {
                GamePageBean.DataBean.FeedsBean.ListBean entity = target.list.get(i);
                // A null show_type maps to the empty string and so falls to default.
                switch (entity.show_type == null ? "" : entity.show_type) {
                    case "1":
                        entity.itemType = InformationAdapter.ITEM_TYPE_ONE;
                        break;
                    case "2":
                        entity.itemType = InformationAdapter.ITEM_TYPE_TWO;
                        break;
                    case "3":
                        entity.itemType = InformationAdapter.ITEM_TYPE_THREE;
                        break;
                    default:
                        target.list.remove(i);
                        break;
                }
            }
        }
    }
}
