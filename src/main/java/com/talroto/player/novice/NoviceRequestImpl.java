/*
 * Fills the novice page URL template with game id, page and keyword id, sends it through
 * RetrofitRequest, and lets GamePageCallback filter and deliver the result using processItems.
 */
package com.talroto.player.novice;

import com.android.utilslibrary.StringUtil;
import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

public class NoviceRequestImpl implements NoviceRequest {

  @Override public void load(String gameId, String page, String keywordId, LoadCallback callback) {
    // If any argument is empty or the callback is null, no request is made and no callback ever
    // fires.
    if (!StringUtil.isEmpty(gameId) && !StringUtil.isEmpty(page)
        && !StringUtil.isEmpty(keywordId) && callback != null) {
      String api = String.format(ApiUrls.gameNovicePath,gameId,page,keywordId);
      new RetrofitRequest<GamePageBean>("http://api.example/").url(api)
          .responseType(GamePageBean.class)
          .execute(new GamePageCallback(this, callback));
    }
  }

  // Assigns each item its adapter view type by show_type and drops items of unknown type
  final void processItems(GamePageBean pages) {
    if (pages.list != null && pages.list.size() > 0) {
      // Walking backwards keeps removals from shifting unvisited items. For show types "1", "x",
      // "3", index 2 gets 3000, index 1 is removed and index 0 gets 1000. A null show_type counts
      // as unknown.
      for (int index = pages.list.size() - 1; index >= 0; index--) {
        GamePageBean.DataBean.FeedsBean.ListBean item = pages.list.get(index);
        switch (item.show_type == null ? "" : item.show_type) {
          case "1":
            item.itemType = NoviceAdapter.ITEM_TYPE_ONE;
            break;
          case "2":
            item.itemType = NoviceAdapter.ITEM_TYPE_TWO;
            break;
          case "3":
            item.itemType = NoviceAdapter.ITEM_TYPE_THREE;
            break;
          default:
            pages.list.remove(index);
            break;
        }
      }
    }
  }
}
